/*
 * Later leaves the run count and stores twice the mod in force when the dialog was built, so 8
 * becomes 16 and the next prompt waits longer.
 */
package com.bridefen.common;

import android.content.DialogInterface;

final class RateLaterListener implements DialogInterface.OnClickListener {
    final RateAppPrompt prompt;
    private final int modValue;

    RateLaterListener(RateAppPrompt rateAppPrompt, int mod) {
        this.prompt = rateAppPrompt;
        this.modValue = mod;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        prompt.preferences.edit().putInt(prompt.runsModKey, modValue * 2)
                .apply();

    }

}
