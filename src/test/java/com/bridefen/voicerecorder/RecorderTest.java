/*
 * Robolectric tests that drive the recorder screen as a user would and check what results: the
 * MediaRecorder settings a recording uses, the start and stop of AudioRecorderService, the file
 * that then appears in the player list, the storage line, the level bars, the foreground
 * notification and the Bluetooth SCO path. Each test starts from launch with a main or
 * voice-command intent. Each calls idle after a click or broadcast so that posted work runs before
 * the asserts.
 */
package com.bridefen.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecorderTest extends AppTestCase {

  /**
   * Reads the recorder's info line, which holds the format on its first line and the remaining
   * storage time on its second.
   */
  private static String info(MainActivity activity) {
    return ((TextView) activity.findViewById(R.id.info)).getText().toString();
  }

  @Test
  public void recordingTwiceAddsTheNewFileAtTheTopOfThePlayerList() {
    MainActivity activity = launch(Intent.ACTION_MAIN);
    RecorderFragment recorder = activity.recordFragment;

    // The first click starts a recording and the second stops it, so the same button must stay
    // enabled in between.
    recorder.recordButton.performClick();
    idle();
    assertTrue(recorder.isRecording());
    assertTrue(recorder.recordButton.isChecked() && recorder.recordButton.isEnabled());
    assertEquals(AudioRecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    // The shadow keeps every setting the fragment passed to the MediaRecorder, so the format can
    // be checked without recording audio.
    ShadowMediaRecorder format = shadowOf(recorder.recordingState.recorder);
    assertEquals(MediaRecorder.AudioSource.MIC, format.getAudioSource());
    assertEquals(MediaRecorder.OutputFormat.MPEG_4, format.getOutputFormat());
    assertEquals(MediaRecorder.AudioEncoder.AAC, format.getAudioEncoder());
    assertEquals(1, format.getAudioChannels());
    assertEquals(44100, format.getAudioSamplingRate());
    assertEquals(128000, format.getAudioEncodingBitRate());
    File recording = new File(format.getOutputPath());
    assertEquals(recordingsFolder(), recording.getParentFile());

    // Stopping must also stop the service, and only then is the file expected to be listed.
    recorder.recordButton.performClick();
    idle();
    assertFalse(recorder.isRecording());
    assertTrue(recorder.recordButton.isEnabled());
    assertEquals(AudioRecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    // Tab 1 is the player, and the newest recording must sort to position 0.
    tabs(activity).getTabAt(1).select();
    idle();
    ListView list = activity.findViewById(R.id.playlist);
    assertEquals(recording, list.getItemAtPosition(0));
  }

  @Test
  public void voiceCommandLaunchRecordsAndAVoiceCommandStops() {
    // A voice-command launch records at once, with no click, and a second voice command delivered
    // to the running activity stops it.
    MainActivity activity = launch(Intent.ACTION_VOICE_COMMAND);
    assertTrue(activity.recordFragment.isRecording());

    activity.onNewIntent(new Intent(Intent.ACTION_VOICE_COMMAND));
    idle();
    assertFalse(activity.recordFragment.isRecording());
  }

  @Test
  public void closingTheAppStopsARecordingUnderWay() {
    RecordingState recording = launch(Intent.ACTION_VOICE_COMMAND).recordFragment.recordingState;
    assertTrue(recording.isRecording());
    // Driving the activity through pause, stop and destroy must end the recording and stop the
    // service it started.
    controller.pause().stop().destroy();
    idle();
    assertFalse(recording.isRecording());
    assertEquals(AudioRecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void infoLineShowsHoursFromTwoHoursElseMinutes() {
    // 128 kbps is 16000 bytes a second, so 4 GiB free lasts 268435 seconds, about 74.6 hours,
    // shown as 74 because it is at least two hours.
    MainActivity activity = launch(Intent.ACTION_MAIN);
    // 4 GB at 128 kbps
    assertEquals("AAC  44100 Hz 128 kbps mono\nStorage capacity remaining: 74 hours", info(activity));

    // 100 MB at 128 kbps: 109 minutes
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 25600, 25600);
    // The new storage figures are only read when updateInfo runs, so it is called by hand here.
    activity.recordFragment.updateInfo(false);
    assertEquals("AAC  44100 Hz 128 kbps mono\nStorage capacity remaining: 109 minutes", info(activity));
  }

  @Test
  public void levelBarsTakeTheLayoutsValueAndSpacingAndLightFromTheBottom() {
    AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.bar_color_active, "#ff00ff00")
        .addAttribute(R.attr.bar_color_inactive, "#ff888888").addAttribute(R.attr.initial_value, "1")
        .addAttribute(R.attr.bar_spacing, "10px").build();
    // Built from the attribute set, so value, colours and spacing all come from what a layout
    // would give.
    BarsLevelView bars = new BarsLevelView(app, attrs);
    assertEquals(1, bars.getValue());
    bars.layout(0, 0, 10, 100);
    List<Float> tops = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    // The canvas keeps each bar's top and colour in draw order instead of drawing.
    bars.onDraw(new Canvas() {
      @Override
      public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        tops.add(top);
        colors.add(paint.getColor());
      }
    });
    // (100 - 3 * 10) / 4 = 17.5 px a bar
    assertEquals(List.of(0f, 27.5f, 55f, 82.5f), tops);
    // A value of 1 lights only the last bar drawn, the bottom one, and the other three keep the
    // inactive colour.
    assertEquals(List.of(0xff888888, 0xff888888, 0xff888888, 0xff00ff00), colors);
  }

  @Test
  public void serviceRunsInTheForegroundWithItsNotification() {
    // The start command (flags 0, start id 1) is what puts the service in the foreground.
    AudioRecorderService service = Robolectric.buildService(AudioRecorderService.class).create().startCommand(0, 1).get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals("Recording", notification.extras.getString(Notification.EXTRA_TITLE));
    assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
  }

  @Test
  public void bluetoothOptionIsStoredAndSwitchesFormatAndSco() {
    MainActivity activity = launch(Intent.ACTION_MAIN);
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    ((CheckBox) activity.findViewById(R.id.bluetoothBtn)).performClick();
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(RecorderFragment.bluetoothOptionKey(), false));
    assertTrue(info(activity).startsWith("AAC  8000 Hz 32 kbps mono"));
    assertTrue(audio.isBluetoothScoOn());
    activity.finish();

    // A new launch must read the stored option back into both the checkbox and the info line.
    activity = launch(Intent.ACTION_MAIN);
    assertTrue(((CheckBox) activity.findViewById(R.id.bluetoothBtn)).isChecked());
    assertTrue(info(activity).startsWith("AAC  8000 Hz 32 kbps mono"));
  }

  @Test
  public void scoConnectionShowsTheStatusAndStartsAVoiceCommandRecording() {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(RecorderFragment.bluetoothOptionKey(), true).commit();
    MainActivity activity = launch(Intent.ACTION_VOICE_COMMAND);
    // With the Bluetooth option on, a voice-command launch waits for the headset instead of
    // recording at once.
    assertFalse(activity.recordFragment.isRecording());

    // A broadcast saying SCO audio is connected stands in for the headset link and must trigger
    // the waiting recording.
    app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
    idle();
    ImageView status = activity.findViewById(R.id.bluetoothStatus);
    assertEquals(R.drawable.bluetooth_connected, shadowOf(status.getDrawable()).getCreatedFromResId());
    assertTrue(activity.recordFragment.isRecording());
    // The recording started this way uses the 8000 Hz Bluetooth rate.
    assertEquals(8000, shadowOf(activity.recordFragment.recordingState.recorder).getAudioSamplingRate());
  }
}
