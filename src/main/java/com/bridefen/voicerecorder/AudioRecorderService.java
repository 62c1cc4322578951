/*
 * Runs as a started, unbound service whose only job is to hold foreground status during a
 * recording. Each start command posts notification id 1, which can't be swiped away and opens
 * MainActivity when tapped. Destroying the service removes the notification.
 */
package com.bridefen.voicerecorder;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app in the foreground while it records, with an ongoing "Recording" notification.
 */
public final class AudioRecorderService extends Service {
  public IBinder onBind(Intent intent) {
    return null;
  }

  public int onStartCommand(Intent intent, int flags, int startId) {
    PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
        PendingIntent.FLAG_IMMUTABLE);
    Notification notification = new Notification.Builder(this)
        .setSmallIcon(R.drawable.icon)
        .setContentTitle("Recording")
        .setContentIntent(openApp)
        .setOngoing(true)
        .build();
    startForeground(1, notification);
    // START_NOT_STICKY: a service killed by the system is not recreated until a new start command
    // arrives.
    return START_NOT_STICKY;
  }

  public void onDestroy() {
    stopForeground(true);
    super.onDestroy();
  }
}
