/*
 * Registers a batch of files with RecordingsManager on an AsyncTask background thread. If
 * registering a file throws, the file is only logged when it has content, or deleted when it is
 * empty.
 */
package com.bridefen.voicerecorder;

import android.os.AsyncTask;

import com.bridefen.common.Logger;

import java.io.File;

final class AddFilesTask extends AsyncTask<Void, Void, Void> {
	private final File[] files;

	AddFilesTask(File[] args) {
		super();
		this.files = args;
	}

  protected final Void doInBackground(Void... args) {
    return addFiles();
  }

	private Void addFiles() {
		for (File file : files) {
			try {
				RecordingsManager.addFile(file);
			} catch (Exception e) {
				// File.length() also reports 0 for a file that does not exist, so such a file
				// takes the delete branch too.
				if (file.length() > 0)
					Logger.logWarning("Can't add file: " + file.getAbsolutePath());
				else {
          Logger.logWarning("File " + file.getAbsolutePath() + "is empty. Deleting it");
					file.delete();
				}
			}
		}
		return null;
	}
}
