/*
 * Offers one static call for an ad view that writes an info line to the log and never touches the
 * view.
 */
package com.bridefen.common;

import android.view.View;

/**
 * Stand-in for the ad network, which this build does not include: it loads no ad and leaves the
 * ad view empty.
 */
public final class AdHelper {
    public static void loadAd(View adView) {
        Logger.logInfo("No ad network in this build; ad view left empty");
    }
}
