/*
 * Draws barsNumber equal bars stacked down the view, barSpacing pixels apart, filling the height
 * inside the padding, with value counting the active bars. Colors, initial value, count and
 * spacing come from the BarsLevelView attributes, defaulting to white, gray, 0, 4 and 2 pixels.
 * Both setters just store the value and request a redraw.
 */
package com.bridefen.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarsLevelView extends View {
    private final int activeColor;
    private final int inactiveColor;
    private int value;
    public final int barsNumber;
    Paint paint = new Paint();
    private final int barSpacing;

    public BarsLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.BarsLevelView);
        this.inactiveColor = a.getColor(
                StyleableIds.BarsLevelView_bar_color_inactive, 0xFFFFFFFF);
        this.activeColor = a.getColor(
                StyleableIds.BarsLevelView_bar_color_active, 0xFF888888);
        this.value = a.getInt(StyleableIds.BarsLevelView_initial_value, 0);
        this.barsNumber = a.getInt(StyleableIds.BarsLevelView_bars_number, 4);
        this.barSpacing = a.getDimensionPixelSize(
                StyleableIds.BarsLevelView_bar_spacing, 2);
        a.recycle();
    }

    public int getValue() {
        return value;
    }

    /**
     * Not clamped: a negative value draws every bar inactive and one above barsNumber draws all
     * active; postInvalidate lets this run off the UI thread.
     */
    public void setValue(int value) {
        this.value = value;
        postInvalidate();
    }

    public void setValue(float percent) {
        // Example: with 4 bars, 0.6 gives round(2.4) = 2 bars and 0.63 gives round(2.52) = 3.
        int value = Math.round(barsNumber * percent);
        setValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars are drawn from the top down; the lowest `value` bars are active
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: height 100, no padding, 4 bars, spacing 2 gives (100 - 6) / 4 = 23.5 per bar,
        // at tops 0, 25.5, 51 and 76.5.
        float height = (getHeight() - (barsNumber - 1) * barSpacing
                - getPaddingTop() - getPaddingBottom())
                / (float) barsNumber;
        float top = getPaddingTop();
        float fullBarHeight = height + barSpacing;
        for (int i = barsNumber - 1; i >= 0; i--) {
            int color = i < value ? activeColor : inactiveColor;
            paint.setColor(color);
            canvas.drawRect(left, top, left + width, top + height, paint);
            top += fullBarHeight;
        }
    }

}
