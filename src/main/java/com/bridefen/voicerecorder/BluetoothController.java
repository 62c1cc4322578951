/*
 * Pairs a receiver registration with SCO routing. start registers for SCO state broadcasts, then
 * asks AudioManager to start SCO and route audio through it; stop undoes both in reverse order.
 * The started flag makes repeated calls harmless, so the receiver is never registered twice or
 * unregistered while not registered. onReceive passes only the connected and disconnected states
 * on to the callback.
 */
package com.bridefen.voicerecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Routes audio through a Bluetooth headset (SCO) while started, telling the callback when the
 * SCO audio connects or disconnects.
 */
final class BluetoothController extends BroadcastReceiver {
  private final Context context;
  private final BluetoothCallback callback;
  private final AudioManager audioManager;
  private boolean started;

  BluetoothController(Context context, BluetoothCallback callback) {
    this.context = context;
    this.callback = callback;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  void start() {
    if (this.started) {
      return;
    }
    this.started = true;
    // The receiver is registered before startBluetoothSco, so the state broadcast that the start
    // triggers can't be missed.
    this.context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
    this.audioManager.startBluetoothSco();
    this.audioManager.setBluetoothScoOn(true);
  }

  void stop() {
    if (!this.started) {
      return;
    }
    this.started = false;
    this.context.unregisterReceiver(this);
    this.audioManager.setBluetoothScoOn(false);
    this.audioManager.stopBluetoothSco();
  }

  public void onReceive(Context context, Intent intent) {
    // A broadcast without the extra defaults to the error state, which matches neither branch and
    // is dropped, as are the connecting states.
    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
      this.callback.onConnected();
    } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
      this.callback.onDisconnected();
    }
  }
}
