/*
 * Int view-id constants; about_img is the ImageView AboutDialog finds in its layout to show the
 * icon.
 */
package com.bridefen.common;

public final class ViewIds {
    public static final int check = 2131034184;
    public static final int menu_about = 2131034192;
    public static final int image = 2131034151;
    public static final int info_text = 2131034174;
    public static final int dialog_link = 2131034175;
    public static final int about_img = 2131034173;
    public static final int about_title = 2131034172;
}
