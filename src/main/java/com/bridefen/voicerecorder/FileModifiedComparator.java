package com.bridefen.voicerecorder;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
final class FileModifiedComparator implements Comparator<File> {
	FileModifiedComparator() {
		super();
	}

	/**
	 * Arguments are swapped so later lastModified times sort first; equal times compare as zero.
	 */
	public final int compare(File paramFile1, File paramFile2) {
		long l1 = paramFile2.lastModified();
		Long localLong1 = Long.valueOf(l1);
		long l2 = paramFile1.lastModified();
		Long localLong2 = Long.valueOf(l2);
		return localLong1.compareTo(localLong2);
	}
}
