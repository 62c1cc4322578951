/*
 * Drives the recording screen. createView wires the record and Bluetooth toggles, shows the format
 * and remaining storage time, and may start recording at once. startRecording and stopRecording
 * launch background tasks and start or stop AudioRecorderService. A boolean in the default
 * SharedPreferences selects Bluetooth mode, which sets the sample rate and bitrate. The Bluetooth
 * controller is started and stopped in onResume and onPause only in Bluetooth mode and only while
 * not recording.
 */
package com.bridefen.voicerecorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridefen.common.BarsLevelView;
import com.bridefen.common.Logger;
import com.bridefen.common.RateAppPrompt;
import com.bridefen.common.RepeatingTask;

public final class RecorderFragment extends TitledFragment {
  Context context;
  BarsLevelView levelBarLeft;
  BarsLevelView levelBarRight;
  /**
   * Must be non-null whenever stopRecording runs; stopRecording stops it and sets it to null.
   */
  RepeatingTask session;
  ToggleButton recordButton;
  ImageView bluetoothStatus;
  RecordingState recordingState;
  RateAppPrompt rateAppPrompt;
  TextView infoText;
  BluetoothController bluetoothController;
  /**
   * When true, createView clicks the record button to start recording unless Bluetooth mode is on.
   * onPause and every record toggle clear it.
   */
  boolean startOnCreate;
  private CheckBox bluetoothToggle;
  /**
   * sampleRate and bitrate are set by updateInfo from the Bluetooth setting.
   */
  int sampleRate;
  int bitrate;
  SharedPreferences preferences;

  public RecorderFragment(boolean startOnCreate) {
    super("Recorder");
    this.startOnCreate = startOnCreate;
  }

  public final View createView(LayoutInflater inflater, ViewGroup container) {
    Logger.logFps();
    Logger.logExit();
    this.context = getActivity();
    this.rateAppPrompt = new RateAppPrompt(this.context);
    this.rateAppPrompt.maybePrompt();
    this.recordingState = new RecordingState();
    View view = inflater.inflate(R.layout.fragment_recorder, container, false);
    this.levelBarLeft = view.findViewById(R.id.bar1);
    this.levelBarRight = view.findViewById(R.id.bar2);
    this.recordButton = view.findViewById(R.id.recordBtn);
    this.bluetoothToggle = view.findViewById(R.id.bluetoothBtn);
    this.infoText = view.findViewById(R.id.info);
    this.bluetoothStatus = view.findViewById(R.id.bluetoothStatus);
    this.recordButton.setOnCheckedChangeListener(new RecordToggleListener(this));
    // Must be assigned before the isBluetoothEnabled call below; until then that method returns
    // false.
    this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
    boolean bluetoothEnabled = isBluetoothEnabled();
    BluetoothCallback callback = new BluetoothCallback(this, bluetoothEnabled);
    this.bluetoothController = new BluetoothController(getActivity().getApplicationContext(), callback);
    this.bluetoothToggle.setOnCheckedChangeListener(new BluetoothToggleListener(this));
    // The listener is already attached, so if this changes the box's state,
    // BluetoothToggleListener runs.
    this.bluetoothToggle.setChecked(bluetoothEnabled);
    updateInfo(bluetoothEnabled);
    // Auto-start is skipped in Bluetooth mode. performClick toggles the button, and
    // RecordToggleListener then calls startRecording.
    if ((this.startOnCreate) && (!bluetoothEnabled)) {
      this.recordButton.performClick();
    }
    return view;
  }

  final void updateInfo(boolean bluetooth) {
    this.sampleRate = (bluetooth ? 8000 : 44100);
    this.bitrate = (bluetooth ? 32000 : 128000);
    // Text reads "AAC  44100 Hz 128 kbps mono" followed by the storage line when Bluetooth is off.
    StringBuilder info = new StringBuilder("AAC  ");
    info.append(this.sampleRate).append(" Hz ");
    info.append(this.bitrate / 1000).append(" kbps mono");
    info.append("\nStorage capacity remaining: ");
    StatFs statFs = new StatFs(RecordingsManager.getDirectory().getAbsolutePath());
    // The cast to long comes before the multiply, so block count times block size cannot overflow
    // int. Example: with 1,000,000,000 free bytes at 128000 bps, 8e9 / 128000 = 62500 seconds,
    // which is 1041 minutes and 17 hours.
    long freeBytes = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    // Remaining recording time in minutes at the current bitrate
    long minutes = 8L * freeBytes / this.bitrate / 60L;
    long hours = minutes / 60L;
    String remaining;
    // Hours are shown only above one hour: 119 minutes gives hours = 1 and shows "119 minutes",
    // while 120 minutes shows "2 hours".
    if (hours > 1L)
      remaining = hours + " hours";
    else
      remaining = minutes + " minutes";
    this.infoText.setText(info.append(remaining).toString());
  }

  public final void onDestroy()
  {
    Logger.logFps();
    // ReleaseTask is an AsyncTask, so whatever it releases runs off the UI thread, possibly after
    // super.onDestroy returns.
    new ReleaseTask(this).execute();
    super.onDestroy(); }

  public final void onResume() {
    Logger.logFps();
    // Keeps the controller running while a recording is in progress. onPause applies the same
    // check before stopping it.
    if ((isBluetoothEnabled()) && (!this.recordingState.isRecording()))
      this.bluetoothController.start();
    super.onResume();
  }

  public final void onPause() {
    Logger.logFps();
    // Clearing the flag here keeps a later createView from auto-starting a second recording.
    this.startOnCreate = false;
    if ((isBluetoothEnabled()) && (!this.recordingState.isRecording()))
      this.bluetoothController.stop();
    super.onPause();
  }

  private boolean isBluetoothEnabled() {
    // False until createView sets preferences.
    return this.preferences != null ? this.preferences.getBoolean(bluetoothOptionKey(), false) : false;
  }

  /** The key of the Bluetooth option in the default SharedPreferences. */
  static String bluetoothOptionKey() {
    return "bluetooth_enabled";
  }

  public final boolean isOnRecordTab() {
    // selected is inherited from TitledFragment.
    return this.selected;
  }

  public final boolean isRecording() {
    return this.recordingState.isRecording();
  }

  public final AsyncTask startRecording() {
    Logger.logFps();
    // The Bluetooth toggle stays disabled until stopRecording re-enables it. This method never
    // re-enables the record button.
    this.bluetoothToggle.setEnabled(false);
    this.recordButton.setEnabled(false);
    AsyncTask task = new StartRecordingTask(this);
    task.execute(new Void[0]);
    Intent intent = new Intent(this.context, AudioRecorderService.class);
    this.context.startService(intent);
    Logger.logDuration();
    return task;
  }

  public final AsyncTask stopRecording() {
    Logger.logFps();
    // Throws when not recording, so callers must check isRecording first.
    if (!this.recordingState.isRecording()) {
      throw new RuntimeException("stopRecording called when not recording");
    }
    this.recordButton.setEnabled(false);
    AsyncTask task = new StopRecordingTask(this);
    task.execute(new Void[0]);
    Intent intent = new Intent(this.context, AudioRecorderService.class);
    this.context.stopService(intent);
    // session is stopped and cleared after the stop task and the service stop are issued, and the
    // level bars are reset to zero.
    this.session.stop();
    this.levelBarLeft.setValue(0);
    this.levelBarRight.setValue(0);
    this.session = null;
    this.bluetoothToggle.setEnabled(true);
    Logger.logDuration();
    return task;
  }
}
