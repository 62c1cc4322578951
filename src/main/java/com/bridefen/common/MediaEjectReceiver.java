/*
 * Instances come only from createAndRegister, which registers the receiver on the activity for
 * media eject broadcasts; the caller must unregister the returned receiver before the activity is
 * destroyed.
 */
package com.bridefen.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// Finishes the activity when external media is ejected
public final class MediaEjectReceiver extends BroadcastReceiver {
    private Activity activity;

    private MediaEjectReceiver(Activity activity) {
        this.activity = activity;
    }

    public static MediaEjectReceiver createAndRegister(Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file URI, and a filter with no data scheme does not match
        // intents that have data.
        filter.addDataScheme("file");
        MediaEjectReceiver receiver = new MediaEjectReceiver(activity);
        activity.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public final void onReceive(Context inContext, Intent intent) {
        Logger.logInfo("Got intent: " + intent.getAction());
        if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
