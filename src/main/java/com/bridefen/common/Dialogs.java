/*
 * Static helpers that build and show an AlertDialog at once. showDialogWithView is not cancelable,
 * so only its buttons close it: Ok runs the caller's listener, Cancel dismisses. showDialog can be
 * cancelled, and its Ok only dismisses.
 */
package com.bridefen.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class Dialogs {
    /**
     * One instance serves every dialog, since the listener keeps no state.
     */
    private static DialogInterface.OnClickListener dismissListener = new DismissListener();

    public static void showDialogWithView(Context context, String title,
            String text, View view, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        // With a null view the dialog shows only title, text and buttons.
        if (view != null) {
            builder.setView(view);
        }
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", okListener);
        builder.setNegativeButton("Cancel", dismissListener);
        builder.show();

    }

    public static void showDialog(Context context, String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", dismissListener);
        builder.show();
    }
}
