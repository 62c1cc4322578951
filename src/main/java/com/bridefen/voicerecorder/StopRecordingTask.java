/*
 * Stops the recorder in the background, then on the main thread passes the returned file to
 * RecordingsManager and enables the button again. If nothing was recording, stop returns null and
 * that null is what the listener receives.
 */
package com.bridefen.voicerecorder;

import android.os.AsyncTask;

import java.io.File;

/**
 * Stops the recording, announces its file and enables the record button again.
 */
final class StopRecordingTask extends AsyncTask<Void, Void, File> {
  private final RecorderFragment fragment;

  StopRecordingTask(RecorderFragment fragment) {
    this.fragment = fragment;
  }

  protected File doInBackground(Void... args) {
    return this.fragment.recordingState.stop();
  }

  protected void onPostExecute(File file) {
    RecordingsManager.notifyCreated(file);
    this.fragment.recordButton.setEnabled(true);
  }
}
