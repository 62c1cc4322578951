/*
 * Polls the recorder ten times a second and shows the peak on both bars as a fraction of 32767.
 * getMaxAmplitude reports the peak since its last call, so each tick shows the last 100 ms. For
 * example, 16384 gives about 0.5, and 0 is shown when nothing records.
 */
package com.bridefen.voicerecorder;

import com.bridefen.common.RepeatingTask;

/**
 * Sets both level bars from the recorder's maximum amplitude every 100 ms.
 */
final class LevelMeter extends RepeatingTask {
  private final RecorderFragment fragment;

  LevelMeter(RecorderFragment fragment) {
    super(100);
    this.fragment = fragment;
  }

  public void tick() {
    float level = this.fragment.recordingState.getMaxAmplitude() / 32767f;
    this.fragment.levelBarLeft.setValue(level);
    this.fragment.levelBarRight.setValue(level);
  }
}
