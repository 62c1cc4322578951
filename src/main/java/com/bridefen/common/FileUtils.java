package com.bridefen.common;

import java.io.File;
import java.io.IOException;

public abstract class FileUtils {

    /**
     * Returns the first of `files` that is or can be made a directory, or null
     * if none of them can.
     */
    public static File findFirstCreatable(File[] files) {
        File result = null;
        // Earlier entries win; each failure is logged and the next entry is tried. An empty array
        // gives null.
        for (File f : files) {
            try {
                ensureDirectory(f);
                result = f;
                break;
            }
            catch (IOException e) {
                Logger.logErrorException(e);
            }
        }
        return result;
    }

    /**
     * Creates directory, creating missing parents if necessary
     *
     * @param directory
     *            Directory to create
     * @throws IOException
     *             if failed to create directory
     */
    private static void ensureDirectory(File directory) throws IOException {
        // An existing directory is accepted as it is.
        if (!directory.isDirectory()) {
            if (directory.exists()) {
                throw new IOException(directory.getAbsolutePath() +
                        " already exists and is not a directory");
            }
            // A single mkdir is tried first; only if it fails are the parents created and mkdir
            // retried.
            boolean succeded = directory.mkdir();
            if (!succeded) {
                // The canonical form resolves relative names and "..", so a real parent is found;
                // null means the top was reached.
                File parent = directory.getCanonicalFile().getParentFile();
                if (parent == null) {
                    throw new IOException("Can't create " +
                            directory.getAbsolutePath() +
                            " and it's parent is null");
                }
                ensureDirectory(parent);
                // Fails when the parent now exists but the directory still cannot be made; the
                // message reports whether the parent is writable.
                if (!directory.mkdir()) {
                    throw new IOException("Can't create " +
                            directory.getAbsolutePath() +
                            " parent.canWrite(): " +
                            parent.canWrite());
                }
            }
        }
    }

    /**
     * Splits the file's name at the last dot into base name and extension;
     * the extension keeps the dot.
     *
     * @param name
     *            File whose name is split
     */
    public static FileName splitFileName(File name) {
        FileName result = new FileName();
        String n = name.getName();
        // "a.tar.gz" gives "a.tar" and ".gz"; ".bashrc" gives "" and ".bashrc"; a name with no dot
        // is all base name and its extension is "".
        int dotIndex = n.lastIndexOf('.');
        if (dotIndex < 0) {
            dotIndex = n.length();
        }
        result.baseName = n.substring(0, dotIndex);
        result.extension = n.substring(dotIndex);
        return result;
    }
}
