/*
 * Replaces a file in the adapter with its renamed version at the same position. If the old file is
 * the loaded one, playback is stopped first.
 */
package com.bridefen.voicerecorder;

import java.io.File;

final class RenameFileRunnable implements Runnable {
	final RecordingListAdapter adapter;
  private final File oldFile;
	private final File newFile;

	RenameFileRunnable(RecordingListAdapter recordingListAdapter, File oldFile, File newFile) {
		this.adapter = recordingListAdapter;
		this.oldFile = oldFile;
		this.newFile = newFile;
	}

	public final void run() {
		// The position is read before removal, so the new file lands where the old one was. For
		// example, if the old file is at index 3, the new one is inserted at index 3.
		int i = this.adapter.getPosition(this.oldFile);
		if (this.oldFile.equals(this.adapter.playingFile)) {
			this.adapter.stopPlayback();
		}
    adapter.remove(oldFile);
    adapter.insert(newFile, i);
	}
}
