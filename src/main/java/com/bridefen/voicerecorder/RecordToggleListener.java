/*
 * Turns the record button's checked state into start or stop calls on RecorderFragment. It clears
 * startOnCreate first, so any toggle, including the automatic click from createView, marks
 * auto-start as done.
 */
package com.bridefen.voicerecorder;

import android.widget.CompoundButton;

final class RecordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RecorderFragment owner;

	RecordToggleListener(RecorderFragment recorderFragment) {
		super();
		this.owner = recorderFragment;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    this.owner.startOnCreate = false;
		if (paramBoolean) {
			this.owner.startRecording();
		} else {
			this.owner.stopRecording();
		}
	}
}
