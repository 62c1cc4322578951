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

	/**
	 * The adapter is passed in, so stopping playback here affects every view using it.
	 */
	public PlayerFragment(RecordingListAdapter paramArrayAdapter) {
		super("Player");
		this.adapter = paramArrayAdapter;
	}

	public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
		View localView = paramLayoutInflater.inflate(R.layout.fragment_player, paramViewGroup, false);
		((ListView) localView.findViewById(R.id.playlist)).setAdapter(this.adapter);
		return localView;
	}

	public final void onPause() {
    Logger.logFps();
		this.adapter.stopPlayback();
		super.onPause();
	}

	public final void onDestroyView() {
    Logger.logFps();
		this.adapter.stopPlayback();
		super.onDestroyView();
	}
}
