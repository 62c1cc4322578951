/*
 * Builds the options-menu actions from the hosting activity: each reads its package name, label or
 * icon when called, then starts another activity or shows a dialog. The share text and the rate
 * action use the same store address, built from the package name, so both follow the package.
 */
package com.bridefen.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The options menu's actions.
 */
public final class AppActions {
    private final Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    private String storeAddress() {
        return "market://details?id=" + activity.getPackageName();
    }

    private String appName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public void tellAFriend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "I recommend " + appName() + ": " + storeAddress());
        // createChooser makes the user pick a target every time instead of going straight to a
        // remembered default.
        activity.startActivity(Intent.createChooser(intent, "Tell a friend"));
    }

    public void rateTheApp() {
        // On a phone with no app for market: links, the failure is only logged and nothing is
        // shown to the user.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress())));
        } catch (ActivityNotFoundException e) {
            Logger.logErrorException(e);
        }
    }

    public void showAbout() {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarningException(e);
            version = "";
        }
        new AboutDialog(activity, activity.getApplicationInfo().loadIcon(activity.getPackageManager()),
                appName() + " " + version).show();
    }
}
