/*
 * Stops the level meter on the main thread first, then stops the recorder in the background. The
 * foreground service is stopped only if a recording was under way; with nothing recording, stop
 * returns null and the service is left alone.
 */
package com.bridefen.voicerecorder;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Run when the Recorder page is destroyed: a recording under way is stopped, its file kept.
 */
final class ReleaseTask extends AsyncTask<Void, Void, Void> {
  private final RecorderFragment fragment;

  ReleaseTask(RecorderFragment fragment) {
    this.fragment = fragment;
  }

  protected void onPreExecute() {
    if (this.fragment.session != null) {
      this.fragment.session.stop();
    }
  }

  protected Void doInBackground(Void... args) {
    if (this.fragment.recordingState.stop() != null) {
      this.fragment.context.stopService(new Intent(this.fragment.context, AudioRecorderService.class));
    }
    return null;
  }
}
