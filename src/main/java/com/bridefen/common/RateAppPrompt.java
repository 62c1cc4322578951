/*
 * Counts app runs in the default shared preferences under keys prefixed with the package name, and
 * asks the user to rate the app on every mod-th run. A stored count of -1, written by Yes and
 * Never, stops counting and prompting; Later doubles mod. With the default mod of 8 the prompt
 * shows at run 8, after Later at 16, then 32.
 */
package com.bridefen.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// RateAppPrompt can be added to the application like this:
// RateAppPrompt rateAppPrompt = new RateAppPrompt(this);
// rateAppPrompt.maybePrompt();
public final class RateAppPrompt {
    Context context;
    String runsCountKey;
    String runsModKey;
    SharedPreferences preferences;

    public RateAppPrompt(Context context) {
        this.context = context;
        runsCountKey = context.getPackageName() + "_runs_count";
        runsModKey = context.getPackageName() + "_runs_mod";
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * synchronized keeps two calls on this instance from reading the same count; separate
     * instances share the preferences but not this lock.
     */
    public final synchronized void maybePrompt() {
        Logger.logFps();
        int runs = preferences.getInt(runsCountKey, 0);
        int mod = preferences.getInt(runsModKey, 8);
        Logger.logExit();
        Logger.logExit();
        if (runs != -1) {
            runs++;
            preferences.edit().putInt(runsCountKey, runs).apply();
            if (runs % mod == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Rate this app");
                builder.setMessage("You have used this app for more than "
                        + runs
                        + " times. Would you like to rate it with five stars?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new RateYesListener(this));
                builder.setNegativeButton("Never", new RateNeverListener(this));
                builder.setNeutralButton("Later", new RateLaterListener(this,
                        mod));
                builder.show();
            }
            Logger.logDuration();
        }

    }
}
