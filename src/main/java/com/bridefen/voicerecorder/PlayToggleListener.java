/*
 * Handles a row's play toggle. Checking it loads the row's file into the adapter's shared player
 * if that file is not already playingFile, then plays. Unchecking only pauses, so playingFile and
 * the position are kept for resuming.
 */
package com.bridefen.voicerecorder;

import android.widget.CompoundButton;

import com.bridefen.common.Logger;

import java.io.File;
import java.io.IOException;

final class PlayToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RecordingListAdapter adapter;
	private final File file;

	PlayToggleListener(RecordingListAdapter recordingListAdapter, File file) {
		super();
		this.adapter = recordingListAdapter;
		this.file = file;
	}

  public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
    if (isChecked) {
      if (!this.file.equals(this.adapter.playingFile)) {
        // If checkFile rejects the file, nothing is loaded or played and the method returns early.
        if (!RecordingsManager.checkFile(this.file, this.adapter.getContext())) {
          return;
        }
        this.adapter.playingFile = this.file;
        try {
          this.adapter.player.load(this.file);
        } catch (IOException ex) {
          Logger.logErrorException(ex);
          // A load failure is logged, then rethrown unchecked with the file's path added to the
          // message.
          throw new RuntimeException(ex.getMessage() + ", on file: " + this.file.getAbsolutePath(), ex);
        }
      }
      this.adapter.player.play();
      // The redraw rebinds every row, so the seek bar appears on this file's row and other rows'
      // toggles show unchecked.
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.player.pause();
    }
  }
}
