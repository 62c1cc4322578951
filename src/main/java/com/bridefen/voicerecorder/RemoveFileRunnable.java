/*
 * Removes one file from the adapter when run. If that file is the loaded one, playback is stopped
 * first, so the player state does not name a removed item.
 */
package com.bridefen.voicerecorder;

import java.io.File;

final class RemoveFileRunnable implements Runnable {
	final RecordingListAdapter adapter;
	private final File file;

	RemoveFileRunnable(RecordingListAdapter recordingListAdapter, File file) {
		this.adapter = recordingListAdapter;
		this.file = file;
	}

	public final void run() {
		if (this.file.equals(this.adapter.playingFile)) {
			this.adapter.stopPlayback();
		}
		this.adapter.remove(this.file);
	}
}
