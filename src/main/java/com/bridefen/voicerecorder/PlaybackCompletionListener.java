/*
 * Runs when playback finishes. It stops the player and clears the adapter's playing file and seek
 * bar, then redraws so that no row shows a seek bar or a checked toggle.
 */
package com.bridefen.voicerecorder;

import android.media.MediaPlayer;

final class PlaybackCompletionListener extends CompletionListener {
	final RecordingListAdapter adapter;

	PlaybackCompletionListener(RecordingListAdapter paramRecordingListAdapter) {
		super();
		this.adapter = paramRecordingListAdapter;
	}

	public final void onCompletion(MediaPlayer paramMediaPlayer) {
		paramMediaPlayer.stop();
		this.adapter.playingFile = null;
		this.adapter.playingSeekBar = null;
		this.adapter.notifyDataSetChanged();
	}
}
