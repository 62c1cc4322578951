/*
 * A Comparator over File objects that looks only at their last-modified times.
 */
package com.bridefen.voicerecorder;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
final class FileModifiedComparator implements Comparator<File> {
	FileModifiedComparator() {
		super();
	}

	public final int compare(File file1, File file2) {
		// The arguments are swapped. For times 1000 and 2000, Long.compare(2000, 1000) returns 1,
		// so the older file sorts after.
		return Long.compare(file2.lastModified(), file1.lastModified());
	}
}
