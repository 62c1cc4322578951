/*
 * Connects the Recorder page's Bluetooth switch to the stored option and to audio routing. The
 * controller ignores start while started and stop while stopped, so a change that repeats the
 * current state does nothing there.
 */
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
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.owner.preferences.edit().putBoolean(RecorderFragment.bluetoothOptionKey(), isChecked).apply();
		this.owner.updateInfo(isChecked);
		if (isChecked) {
			this.owner.bluetoothController.start();
		} else {
			this.owner.bluetoothController.stop();
		}
	}
}
