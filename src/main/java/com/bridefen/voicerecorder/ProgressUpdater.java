package com.bridefen.voicerecorder;

// Refreshes the seek bar of the playing item every 40 ms.
final class ProgressUpdater implements Runnable {
	final RecordingListAdapter adapter;

	ProgressUpdater(RecordingListAdapter recordingListAdapter) {
		super();
		this.adapter = recordingListAdapter;
	}

	/**
	 * Reposts itself on every run; a null seek bar only skips the update.
	 */
	public final void run() {
    if (this.adapter.playingSeekBar != null) {
      this.adapter.playingSeekBar.setProgress(this.adapter.player.getCurrentPosition());
    }
    this.adapter.handler.postDelayed(this, 40L);
	}
}
