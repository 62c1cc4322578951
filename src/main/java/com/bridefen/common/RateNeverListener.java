/*
 * Never stores -1 as the run count, which maybePrompt treats as a stop to counting and prompting.
 */
package com.bridefen.common;

import android.content.DialogInterface;

final class RateNeverListener implements DialogInterface.OnClickListener {
    final RateAppPrompt prompt;

    RateNeverListener(RateAppPrompt rateAppPrompt) {
        this.prompt = rateAppPrompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        prompt.preferences.edit().putInt(prompt.runsCountKey, -1).apply();

    }

}
