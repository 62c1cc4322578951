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

/**
 * List of recordings that also owns the single AudioPlayer. playingFile and playingSeekBar
 * describe the one loaded item and are both null when none is loaded.
 */
public final class RecordingListAdapter extends ArrayAdapter<File> implements RecordingsListener {
	final AudioPlayer player;
	Handler handler;
	File playingFile;
	SeekBar playingSeekBar;

	public RecordingListAdapter(Context paramContext) {
		super(paramContext, R.layout.reording_list_item);
		this.player = new AudioPlayer(new PlaybackCompletionListener(this));
		this.handler = new Handler();
		this.playingFile = null;
		this.playingSeekBar = null;
		ProgressUpdater localProgressUpdater = new ProgressUpdater(this);
		// ProgressUpdater reposts itself, so this single post keeps it running until
		// MainActivity.onDestroy clears the handler.
		this.handler.post(localProgressUpdater);
	}

	/**
	 * Clears the playing item and redraws so every toggle unchecks and every seek bar hides.
	 */
	public final void stopPlayback() {
    if (this.player.isPlaying())
			this.player.stop();
		this.playingFile = null;
		this.playingSeekBar = null;
		notifyDataSetChanged();
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    String str = "position = " + paramInt;
    Logger.logExit();
		// A fresh row is inflated on every call; paramView is not reused.
		View localView1 = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.reording_list_item, paramViewGroup, false);
		
		ToggleButton localToggleButton = (ToggleButton) localView1.findViewById(R.id.listBtnPlay);
		SeekBar mSeekBar = (SeekBar) localView1.findViewById(R.id.seekBar);

    File localFile = getItem(paramInt);
		localToggleButton.setOnCheckedChangeListener(new PlayToggleListener(this, localFile));
		// Only the playingFile row shows a seek bar, and it becomes playingSeekBar so
		// ProgressUpdater drives it.
		boolean bool = localFile.equals(this.playingFile);
    localToggleButton.setChecked((bool) && (this.player.isPlaying()));
		// 8 is View.GONE, 0 is View.VISIBLE.
		mSeekBar.setVisibility(!bool ? 8 : 0);
		if (bool) {
			this.playingSeekBar = mSeekBar;
			mSeekBar.setMax(this.player.getDuration());
			mSeekBar.setOnSeekBarChangeListener(this.player);
		}
	  ((TextView) localView1.findViewById(R.id.listFilename)).setText(FileUtils.splitFileName(localFile).baseName);
		View localView2 = localView1.findViewById(R.id.listLayoutInner);
		localView2.setOnLongClickListener(new FileLongClickListener(getContext(), localFile));
		((TextView) localView1.findViewById(R.id.listDuration)).setText(RecordingsManager.getDuration(localFile));
		return localView1;
	}

	/**
	 * Changes are posted to the handler, so list edits run on the thread that built the adapter,
	 * whichever thread calls back.
	 */
	public final void onFileAdded(File paramFile) {
		this.handler.post(new AddFileRunnable(this, paramFile));
	}

	public final void onFileCreated(File paramFile) {
		this.handler.post(new InsertFileRunnable(this, paramFile));
	}

	public final void onFileDeleted(File paramFile) {
		this.handler.post(new RemoveFileRunnable(this, paramFile));
	}

	public final void onFileRenamed(File paramFile1, File paramFile2) {
		this.handler.post(new RenameFileRunnable(this, paramFile1, paramFile2));
	}

}
