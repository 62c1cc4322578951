/*
 * Shows a title-less dialog with the given icon, using description as the image's accessibility
 * content description. Both are stored by the constructor and applied once in onCreate, so
 * changing the fields later does not update the image.
 */
package com.bridefen.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public final class AboutDialog extends Dialog {
    Drawable icon;

    public AboutDialog(Context context, Drawable icon, String description) {
        super(context);
        this.icon = icon;
        this.description = description;
    }

    String description;

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommonLayoutIds.about);
        ImageView img = findViewById(ViewIds.about_img);
        img.setImageDrawable(this.icon);
        img.setContentDescription(this.description);
    }
}
