/*
 * Shows the SCO audio state on the Recorder page's Bluetooth icon. When the option was on at
 * creation and startOnCreate is set, each connect clicks the record button, which starts the
 * recording once the headset audio is up.
 */
package com.bridefen.voicerecorder;

/**
 * Told by BluetoothController when Bluetooth SCO audio connects or disconnects.
 */
final class BluetoothCallback {
  final RecorderFragment fragment;
  private final boolean enabled;

  /**
   * enabled: the option was on when the page was made, so a voice-command start waits for the
   * connection.
   */
  BluetoothCallback(RecorderFragment fragment, boolean enabled) {
    this.fragment = fragment;
    this.enabled = enabled;
  }

  void onConnected() {
    this.fragment.bluetoothStatus.setImageResource(R.drawable.bluetooth_connected);
    if (this.enabled && this.fragment.startOnCreate) {
      this.fragment.recordButton.performClick();
    }
  }

  void onDisconnected() {
    this.fragment.bluetoothStatus.setImageResource(R.drawable.bluetooth_disconnected);
  }
}
