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

import java.io.File;

/**
 * Recording screen: level bars, record toggle, Bluetooth option, and a line showing the format and
 * the remaining storage time.
 */
public final class RecorderFragment extends TitledFragment {
  Context context;
  BarsLevelView levelBarLeft;
  BarsLevelView levelBarRight;
  RepeatingTask session;
  ToggleButton recordButton;
  ImageView bluetoothStatus;
  RecordingState recordingState;
  RateAppPrompt storage;
  TextView infoText;
  BluetoothController recorder;
  boolean startOnCreate;
  private CheckBox bluetoothToggle;
  int sampleRate;
  int bitrate;
  SharedPreferences preferences;

  public RecorderFragment(boolean paramBoolean) {
    super("Recorder");
    this.startOnCreate = paramBoolean;
  }

  public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
    Logger.logFps();
    String str = "startOnCreate = " + this.startOnCreate;
    Logger.logExit();
    this.context = getActivity();
    this.storage = new RateAppPrompt(this.context);
    this.storage.maybePrompt();
    this.recordingState = new RecordingState();
    View localView = paramLayoutInflater.inflate(R.layout.fragment_recorder, paramViewGroup, false);
    this.levelBarLeft = ((BarsLevelView) localView.findViewById(R.id.bar1));
    this.levelBarRight = ((BarsLevelView) localView.findViewById(R.id.bar2));
    this.recordButton = ((ToggleButton) localView.findViewById(R.id.recordBtn));
    this.bluetoothToggle = ((CheckBox) localView.findViewById(R.id.bluetoothBtn));
    this.infoText = ((TextView) localView.findViewById(R.id.info));
    this.bluetoothStatus = ((ImageView) localView.findViewById(R.id.bluetoothStatus));
    this.recordButton.setOnCheckedChangeListener(new RecordToggleListener(this));
    this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
    // The Bluetooth preference sets the format and blocks auto-start.
    boolean bool = isBluetoothEnabled();
    BluetoothCallback localCallback = new BluetoothCallback(this, bool);
    this.recorder = new BluetoothController(getActivity().getApplicationContext(), localCallback);
    this.bluetoothToggle.setOnCheckedChangeListener(new BluetoothToggleListener(this));
    this.bluetoothToggle.setChecked(bool);
    updateInfo(bool);
    // Auto-start only without Bluetooth; performClick flips the toggle, and RecordToggleListener
    // then starts recording.
    if ((this.startOnCreate) && (!bool)) {
      this.recordButton.performClick();
    }
    return localView;
  }

  final void updateInfo(boolean paramBoolean) {
    // Bluetooth uses 8000 Hz at 32 kbps, otherwise 44100 Hz at 128 kbps.
    this.sampleRate = (paramBoolean ? 8000 : 44100);
    this.bitrate = (paramBoolean ? 32000 : 128000);
    TextView localTextView = this.infoText;
    StringBuilder localStringBuilder = new StringBuilder("AAC  ");
    int i = this.sampleRate;
    localStringBuilder = localStringBuilder.append(i).append(" Hz ");
    int j = this.bitrate;
    localStringBuilder = localStringBuilder.append(j / 1000).append(" kbps mono");
    localStringBuilder = localStringBuilder.append("\nStorage capacity remaining: ");
    File localFile = RecordingsManager.getDirectory();
    StatFs localStatFs = new StatFs(localFile.getAbsolutePath());
    int k = localStatFs.getAvailableBlocks();
    // Cast to long before multiplying so large free space does not overflow int.
    long l1 = (long) k * localStatFs.getBlockSize();
    // Remaining recording time in minutes at the current bitrate
    long l2 = 8L * l1 / this.bitrate / 60L;
    // E.g. 1073741824 free bytes at 128000 bps: 8589934592 / 128000 = 67108 s, / 60 = 1118
    // minutes, shown as 18 hours.
    long l3 = l2 / 60L;
    String str;
    // Hours are shown only from 2 hours, so anything under 120 minutes is shown in minutes.
    if (l3 > 1L)
      str = new StringBuilder(String.valueOf(l3)).append(" hours").toString();
    else
      str = new StringBuilder(String.valueOf(l2)).append(" minutes").toString();
    localTextView.setText(localStringBuilder.append(str).toString());
  }

  public final void onDestroy()
  {
    Logger.logFps();
    // Release runs on a background task; the superclass call does not wait for it.
    new ReleaseTask(this).execute(new Void[0]);
    super.onDestroy(); }

  public final void onResume() {
    Logger.logFps();
    // The Bluetooth controller is not touched while a recording is running.
    if ((isBluetoothEnabled()) && (!this.recordingState.isRecording()))
      this.recorder.start();
    super.onResume();
  }

  public final void onPause() {
    Logger.logFps();
    // Cleared so a later createView does not auto-start recording again.
    this.startOnCreate = false;
    if ((isBluetoothEnabled()) && (!this.recordingState.isRecording()))
      this.recorder.stop();
    super.onPause();
  }

  private boolean isBluetoothEnabled() {
    // False until createView sets preferences; the key comes from d().
    return this.preferences != null ? this.preferences.getBoolean(d(), false) : false;
  }

  /** The key of the Bluetooth option in the default SharedPreferences. */
  static String d() {
    return "bluetooth_enabled";
  }

  public final boolean isOnRecordTab() {
    return this.selected;
  }

  public final boolean isRecording() {
    return this.recordingState.isRecording();
  }

  /**
   * Both buttons are disabled here and not re-enabled by this method. The service starts alongside
   * the task.
   */
  public final AsyncTask startRecording() {
    Logger.logFps();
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
    // Throws unless recording; callers must check isRecording() first.
    if (!this.recordingState.isRecording()) {
      throw new RuntimeException("stopRecording called when not recording");
    }
    this.recordButton.setEnabled(false);
    AsyncTask task = new StopRecordingTask(this);
    task.execute(new Void[0]);
    Intent intent = new Intent(this.context, AudioRecorderService.class);
    this.context.stopService(intent);
    // session must be non-null here; it is cleared afterwards.
    this.session.stop();
    this.levelBarLeft.setValue(0);
    this.levelBarRight.setValue(0);
    this.session = null;
    // Bluetooth can be changed again, but the record button stays disabled here.
    this.bluetoothToggle.setEnabled(true);
    Logger.logDuration();
    return task;
  }
}
