/*
 * Keeps the recordings folder, the listener and a duration cache as static state shared by the
 * whole app. scan must run before any call that uses the directory or the listener. Every change
 * to the folder passes through here on its way to the listener. Durations are read once per file
 * with MediaMetadataRetriever and cached in a concurrent map, because files are added from a
 * background task while rows ask for durations.
 */
package com.bridefen.voicerecorder;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.Toast;

import com.bridefen.common.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recordings folder and its files: hands each change to the listener (the list adapter).
 */
final class RecordingsManager {
  private static File directory;
  private static RecordingsListener listener;
  private static final Map<File, Long> durations = new ConcurrentHashMap<File, Long>();

  /**
   * Makes dir the recordings folder and adds its files, newest first, off the main thread.
   */
  static void scan(File dir, RecordingsListener recordingsListener) {
    directory = dir;
    listener = recordingsListener;
    File[] files = dir.listFiles(new FileFilter() {
      public boolean accept(File file) {
        return file.isFile();
      }
    });
    // The comparator's order is the order the task adds files, and so the order of the rows.
    Arrays.sort(files, new FileModifiedComparator());
    new AddFilesTask(files).execute();
  }

  static File getDirectory() {
    return directory;
  }

  /**
   * Throws when the file can't be read as audio.
   */
  static void addFile(File file) throws IOException {
    // The duration is read before the listener hears of the file, so an unreadable file throws
    // here and never reaches the list.
    durations.put(file, readDuration(file));
    listener.onFileAdded(file);
  }

  /** Announces a new recording. */
  static void notifyCreated(File file) {
    listener.onFileCreated(file);
  }

  static void notifyDeleted(File file) {
    listener.onFileDeleted(file);
  }

  /**
   * False when the file is gone: the user is told and the file leaves the list.
   */
  static boolean checkFile(File file, Context context) {
    if (file.exists()) {
      return true;
    }
    Toast.makeText(context, "File not found: " + file.getName(), Toast.LENGTH_LONG).show();
    notifyDeleted(file);
    return false;
  }

  /**
   * False when the file can't be renamed, for instance when the new name exists.
   */
  static boolean rename(File from, File to) {
    // An existing target is refused up front because renameTo can replace an existing file; only a
    // rename that succeeds is reported.
    if (to.exists() || !from.renameTo(to)) {
      return false;
    }
    // The cached duration stays under the old File, so the new name is read again on its first
    // request.
    listener.onFileRenamed(from, to);
    return true;
  }

  /** The duration as m:ss, or empty when the file can't be read. */
  static String getDuration(File file) {
    Long millis = durations.get(file);
    if (millis == null) {
      try {
        millis = readDuration(file);
      } catch (IOException e) {
        Logger.logWarningException(e);
        return "";
      }
      durations.put(file, millis);
    }
    // Seconds are truncated, not rounded: 65000 ms gives 65 s, shown as 1:05, and 5999 ms shows as
    // 0:05.
    long seconds = millis / 1000;
    return String.format("%d:%02d", seconds / 60, seconds % 60);
  }

  static String getInfo(File file) {
    // Size rounds up to whole kilobytes: 2000 bytes gives (2000 + 1023) / 1024 = 2, and a
    // zero-byte file gives 0.
    return "Name: " + file.getName()
        + "\nFolder: " + file.getParent()
        + "\nSize: " + (file.length() + 1023) / 1024 + " KB"
        + "\nDate: " + DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))
        + "\nDuration: " + getDuration(file);
  }

  /**
   * Every failure, including a runtime error from the retriever for a bad path, comes out as
   * IOException, and the retriever is released on every path.
   */
  private static long readDuration(File file) throws IOException {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(file.getAbsolutePath());
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // A missing duration key means the file opened but holds no audio duration.
      if (duration == null) {
        throw new IOException("Not an audio file: " + file.getAbsolutePath());
      }
      return Long.parseLong(duration);
    } catch (RuntimeException e) {
      throw new IOException("Can't read " + file.getAbsolutePath(), e);
    } finally {
      retriever.release();
    }
  }
}
