/*
 * Int constants; about is the layout AboutDialog sets as its content.
 */
package com.bridefen.common;

public final class CommonLayoutIds {
    public static final int icon_list_item = 2130903069;
    public static final int about = 2130903064;
}
