/*
 * A tab titled "Player" that inflates its layout and attaches the caller-supplied
 * RecordingListAdapter to the list view. The list contents and player state live in that adapter,
 * not in the fragment.
 */
package com.bridefen.voicerecorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bridefen.common.Logger;

/**
 * Shows the recordings list; onPause() and onDestroyView() stop playback before calling the
 * superclass.
 */
public final class PlayerFragment extends TitledFragment {
	RecordingListAdapter adapter;

	public PlayerFragment(RecordingListAdapter adapter) {
		super("Player");
		this.adapter = adapter;
	}

	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_player, container, false);
		((ListView) view.findViewById(R.id.playlist)).setAdapter(this.adapter);
		return view;
	}

	public final void onPause() {
    Logger.logFps();
		this.adapter.stopPlayback();
		super.onPause();
	}

	public final void onDestroyView() {
    Logger.logFps();
		// stopPlayback also clears playingSeekBar, which would otherwise still point at a row of
		// the destroyed view for ProgressUpdater to update.
		this.adapter.stopPlayback();
		super.onDestroyView();
	}
}
