package com.bridefen.voicerecorder;

import android.media.MediaPlayer;

/**
 * What AudioPlayer tells when a recording has played to its end.
 */
abstract class CompletionListener implements MediaPlayer.OnCompletionListener {
}
