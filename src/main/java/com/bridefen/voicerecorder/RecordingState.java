/*
 * Serializes recorder start, stop and amplitude reads behind one lock, because start and stop run
 * from background tasks while the amplitude is polled separately. A non-null recorder is the only
 * sign that a recording is under way.
 */
package com.bridefen.voicerecorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Owns the MediaRecorder of the recording under way; there is none between recordings.
 */
final class RecordingState {
  MediaRecorder recorder;
  private File file;

  synchronized boolean isRecording() {
    return this.recorder != null;
  }

  /** Records AAC, mono, in an MPEG-4 file. */
  synchronized void start(File file, int sampleRate, int bitrate) throws IOException {
    MediaRecorder mediaRecorder = new MediaRecorder();
    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    mediaRecorder.setAudioChannels(1);
    mediaRecorder.setAudioSamplingRate(sampleRate);
    mediaRecorder.setAudioEncodingBitRate(bitrate);
    mediaRecorder.setOutputFile(file.getAbsolutePath());
    mediaRecorder.prepare();
    mediaRecorder.start();
    // The fields are assigned only after start succeeds, so a failed prepare or start throws with
    // isRecording still false.
    this.recorder = mediaRecorder;
    this.file = file;
  }

  /**
   * Stops and releases the recorder, keeping the file; returns it, or null when nothing records.
   */
  synchronized File stop() {
    if (this.recorder == null) {
      return null;
    }
    // file is not cleared here; it is returned now and replaced on the next start.
    this.recorder.stop();
    this.recorder.release();
    this.recorder = null;
    return this.file;
  }

  synchronized int getMaxAmplitude() {
    // Returning 0 between recordings keeps the level bars at rest.
    return this.recorder == null ? 0 : this.recorder.getMaxAmplitude();
  }
}
