/*
 * Opens the recorder on a background thread, then on the main thread puts a new LevelMeter into
 * the page's session and enables the record button again. The name is year-month-day and
 * hour-minute-second joined by dashes, with Locale.US keeping the digits ASCII, so names compare
 * in time order.
 */
package com.bridefen.voicerecorder;

import android.os.AsyncTask;

import com.bridefen.common.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts a recording into a new file of the recordings folder, named from the date and time; then
 * the level meter runs and the record button is enabled again.
 */
final class StartRecordingTask extends AsyncTask<Void, Void, Void> {
  private final RecorderFragment fragment;

  StartRecordingTask(RecorderFragment fragment) {
    this.fragment = fragment;
  }

  protected Void doInBackground(Void... args) {
    String name = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(new Date()) + ".m4a";
    File file = new File(RecordingsManager.getDirectory(), name);
    try {
      this.fragment.recordingState.start(file, this.fragment.sampleRate, this.fragment.bitrate);
    } catch (IOException ex) {
      Logger.logErrorException(ex);
      // The RuntimeException carries the target path; thrown from doInBackground, it means
      // onPostExecute never runs, so no LevelMeter is made for a failed start.
      throw new RuntimeException(ex.getMessage() + ", on file: " + file.getAbsolutePath(), ex);
    }
    return null;
  }

  protected void onPostExecute(Void result) {
    this.fragment.session = new LevelMeter(this.fragment);
    this.fragment.recordButton.setEnabled(true);
  }
}
