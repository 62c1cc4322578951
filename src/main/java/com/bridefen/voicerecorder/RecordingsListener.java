/*
 * Callbacks for changes to the set of recording files. RecordingListAdapter implements them by
 * posting list updates to its handler.
 */
package com.bridefen.voicerecorder;

import java.io.File;

public interface RecordingsListener {

  public abstract void onFileAdded(File paramFile);

  public abstract void onFileDeleted(File paramFile);

  public abstract void onFileRenamed(File paramFile1, File paramFile2);

  public abstract void onFileCreated(File paramFile);
}
