/*
 * Attribute id arrays with index constants that are positions in them; BarsLevelView_bars_number =
 * 3 picks 2130772084. Reordering an array means updating its indices, which BarsLevelView's
 * TypedArray reads depend on.
 */
package com.bridefen.common;

public final class StyleableIds {
    public static final int[] ImageListPreference = new int[] {
            2130772078, 2130772079, 2130772080 };
    public static final int ImageListPreference_entryImages = 0;
    public static final int ImageListPreference_entryColors = 1;
    public static final int ImageListPreference_entryInSummury = 2;
    public static final int[] BarsLevelView = new int[] {
            2130772081, 2130772082, 2130772083, 2130772084,
            2130772085 };
    public static final int BarsLevelView_bar_color_inactive = 0;
    public static final int BarsLevelView_bar_color_active = 1;
    public static final int BarsLevelView_initial_value = 2;
    public static final int BarsLevelView_bars_number = 3;
    public static final int BarsLevelView_bar_spacing = 4;

}
