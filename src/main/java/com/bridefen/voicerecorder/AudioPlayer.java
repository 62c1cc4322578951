/*
 * Wraps one MediaPlayer that is reused for every recording. load prepares a new file, and then
 * play, pause, stop and the position queries act on that file. The completion listener given at
 * construction stays set across loads.
 */
package com.bridefen.voicerecorder;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;

/**
 * Plays one recording at a time; as the playing row's seek bar listener, a drag seeks.
 */
final class AudioPlayer implements SeekBar.OnSeekBarChangeListener {
  private final MediaPlayer player = new MediaPlayer();

  AudioPlayer(CompletionListener completionListener) {
    player.setOnCompletionListener(completionListener);
  }

  /**
   * reset lets the player take a new source whatever state it is in; prepare blocks until the file
   * is open and throws IOException for a file it can't read.
   */
  void load(File file) throws IOException {
    player.reset();
    player.setDataSource(file.getAbsolutePath());
    player.prepare();
  }

  void play() {
    player.start();
  }

  void pause() {
    player.pause();
  }

  void stop() {
    player.stop();
  }

  boolean isPlaying() {
    return player.isPlaying();
  }

  int getDuration() {
    return player.getDuration();
  }

  int getCurrentPosition() {
    return player.getCurrentPosition();
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      // Only drags by the user seek; progress set from code reports fromUser false and is ignored.
      // Progress is taken as milliseconds, matching a seek bar whose max is the duration.
      player.seekTo(progress);
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
