/*
 * Appends one file to the end of the recording list adapter when run, so the change can be posted
 * to the adapter's handler.
 */
package com.bridefen.voicerecorder;

import java.io.File;

final class AddFileRunnable implements Runnable {
	final RecordingListAdapter adapter;
	private final File file;

	AddFileRunnable(RecordingListAdapter recordingListAdapter, File file) {
		this.adapter = recordingListAdapter;
		this.file = file;
	}

	public final void run() {
		this.adapter.add(this.file);
	}
}
