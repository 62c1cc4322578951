package com.bridefen.common;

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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                prompt.context.getPackageName()));
        prompt.context.startActivity(intent);
        // Stored only after startActivity returns; if that throws, prompting continues.
        prompt.preferences.edit().putInt(prompt.runsCountKey, -1).apply();

    }

}
