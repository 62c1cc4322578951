/*
 * Backs the recordings list with File items and owns the single AudioPlayer that all rows share.
 * playingFile names the loaded file, and playingSeekBar is the seek bar in its row, chosen again
 * on each redraw. Toggle, completion and progress classes read and write these fields directly.
 * The RecordingsListener callbacks post runnables to a handler instead of changing the list, so
 * list changes run on the thread that created the adapter.
 */
package com.bridefen.voicerecorder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridefen.common.FileUtils;
import com.bridefen.common.Logger;

import java.io.File;

public final class RecordingListAdapter extends ArrayAdapter<File> implements RecordingsListener {
	/**
	 * One player for the whole list, so loading a new file replaces the previous one.
	 */
	final AudioPlayer player;
	Handler handler;
	File playingFile;
	SeekBar playingSeekBar;

	public RecordingListAdapter(Context context) {
		super(context, R.layout.reording_list_item);
		this.player = new AudioPlayer(new PlaybackCompletionListener(this));
		this.handler = new Handler();
		this.playingFile = null;
		this.playingSeekBar = null;
		// ProgressUpdater reposts itself, so this single post keeps it running until
		// MainActivity.onDestroy clears the handler.
		this.handler.post(new ProgressUpdater(this));
	}

	public final void stopPlayback() {
    // Stops only while playing, but the fields are always cleared, so a paused file's seek bar
    // also disappears on the redraw.
    if (this.player.isPlaying())
			this.player.stop();
		this.playingFile = null;
		this.playingSeekBar = null;
		notifyDataSetChanged();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
    Logger.logExit();
		// A fresh row is inflated on every call; convertView is not reused.
		View row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reording_list_item, parent, false);
		
		ToggleButton playButton = row.findViewById(R.id.listBtnPlay);
		SeekBar seekBar = row.findViewById(R.id.seekBar);

    File file = getItem(position);
		// Attached before setChecked below, so setChecked(true) on a playing row also runs this
		// listener.
		playButton.setOnCheckedChangeListener(new PlayToggleListener(this, file));
		// Only the row for playingFile counts as loaded. Its toggle is checked only while the
		// player is playing, so a paused file shows unchecked with its seek bar still visible.
		boolean loaded = file.equals(this.playingFile);
    playButton.setChecked((loaded) && (this.player.isPlaying()));
		seekBar.setVisibility(!loaded ? View.GONE : View.VISIBLE);
		if (loaded) {
			// The last loaded row bound becomes the seek bar that ProgressUpdater moves.
			this.playingSeekBar = seekBar;
			// The max is the track duration, so getCurrentPosition values map directly onto the
			// bar.
			seekBar.setMax(this.player.getDuration());
			seekBar.setOnSeekBarChangeListener(this.player);
		}
	  ((TextView) row.findViewById(R.id.listFilename)).setText(FileUtils.splitFileName(file).baseName);
		View nameAndDuration = row.findViewById(R.id.listLayoutInner);
		// The long-click is set on the inner name-and-duration layout, not on the whole row.
		nameAndDuration.setOnLongClickListener(new FileLongClickListener(getContext(), file));
		((TextView) row.findViewById(R.id.listDuration)).setText(RecordingsManager.getDuration(file));
		return row;
	}

	public final void onFileAdded(File paramFile) {
		// Each callback only posts a runnable, so it may be called from any thread. The list
		// changes later, in posting order, on the handler's thread.
		this.handler.post(new AddFileRunnable(this, paramFile));
	}

	public final void onFileCreated(File paramFile) {
		// Created files go to the top, while onFileAdded appends to the end.
		this.handler.post(new InsertFileRunnable(this, paramFile));
	}

	public final void onFileDeleted(File paramFile) {
		this.handler.post(new RemoveFileRunnable(this, paramFile));
	}

	public final void onFileRenamed(File paramFile1, File paramFile2) {
		this.handler.post(new RenameFileRunnable(this, paramFile1, paramFile2));
	}

}
