/*
 * Dismisses whichever dialog was clicked; it keeps no state, so one instance can be shared.
 */
package com.bridefen.common;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
