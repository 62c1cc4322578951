package com.bridefen.voicerecorder;

import android.widget.CompoundButton;

final class BluetoothToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RecorderFragment owner;

	BluetoothToggleListener(RecorderFragment recorderFragment) {
		this.owner = recorderFragment;
	}

	/**
	 * Stores the option, switches the format shown and starts or stops Bluetooth audio.
	 */
	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
		this.owner.preferences.edit().putBoolean(RecorderFragment.d(), paramBoolean).apply();
		this.owner.updateInfo(paramBoolean);
		if (paramBoolean) {
			this.owner.recorder.start();
		} else {
			this.owner.recorder.stop();
		}
	}
}
