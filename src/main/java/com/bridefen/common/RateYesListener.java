/*
 * Yes opens the store listing for this app's package through a market: link, then stores -1 as the
 * run count so maybePrompt stops prompting.
 */
package com.bridefen.common;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateYesListener implements DialogInterface.OnClickListener {
    final RateAppPrompt prompt;

    RateYesListener(RateAppPrompt rateAppPrompt) {
        this.prompt = rateAppPrompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The id is the package name of prompt.context, so the listing opened is that of whichever
        // app runs this code.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                prompt.context.getPackageName()));
        // Stored only after startActivity returns; with no app for the link, prompting continues.
        try {
            prompt.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logErrorException(e);
            return;
        }
        prompt.preferences.edit().putInt(prompt.runsCountKey, -1).apply();

    }

}
