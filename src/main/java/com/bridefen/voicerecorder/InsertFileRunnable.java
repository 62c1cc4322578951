/*
 * Inserts one file at position 0 of the recording list adapter when run, so a newly created
 * recording appears at the top of the list.
 */
package com.bridefen.voicerecorder;

import java.io.File;

final class InsertFileRunnable implements Runnable {
  final RecordingListAdapter adapter;
  private final File file;

  InsertFileRunnable(RecordingListAdapter recordingListAdapter, File paramFile) {
    this.adapter = recordingListAdapter;
    this.file = paramFile;
  }

  public final void run() {
    adapter.insert(this.file, 0);
  }
}
