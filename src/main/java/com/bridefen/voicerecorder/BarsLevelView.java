/*
 * Draws a vertical stack of barCount equal-height bars inside the padded area and lights those
 * whose index is below value. Bars are drawn top to bottom from index barCount-1 down to 0, so a
 * larger value lights more bars from the bottom up. setValue(float) turns a fraction into a bar
 * count and hands it to setValue(int), which stores it and asks for a redraw.
 */
package com.bridefen.voicerecorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws little color bars measuring voice recording level
 */
public class BarsLevelView extends View {
    private final int activeColor;
    private final int inactiveColor;
    private int value;
    private final int barSpacing;
    public final int barCount;
    Paint paint = new Paint();

    public BarsLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarsLevelView);
        // styleable indices: 0 inactive color, 1 active color, 2 value, 3 bar count, 4 bar spacing
        activeColor = a.getColor(1, 0xFFffffff);
        inactiveColor = a.getColor(0, 0xFF888888);
        value = a.getInt(2, 0);
        barCount = a.getInt(3, 4);
        // A missing attribute gives a 2-pixel gap between bars.
        barSpacing = a.getDimensionPixelSize(4, 2);
        a.recycle();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float y = getPaddingTop();
        // Subtracts the barCount-1 gaps and the vertical padding from the height, then splits the
        // rest evenly: height 100, 4 bars, spacing 2 and no padding give (100-6)/4 = 23.5.
        float barHeight = (float) (getHeight() - (barCount - 1) * barSpacing - getPaddingTop() - getPaddingBottom()) / barCount;
        float barYSpacing = barHeight + barSpacing;
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Counts down, so the first bar drawn at the top has the highest index and is the last to
        // light.
        for (int i = barCount - 1; i >= 0; i--) {
            // Bars with an index below value get activeColor and the rest get inactiveColor.
            int color = (i < value) ? activeColor : inactiveColor;
            paint.setColor(color);
            canvas.drawRect(x, y, x + barWidth, y + barHeight, paint);
            y += barYSpacing;
        }
    }

    public void setValue(int value) {
        this.value = value;
        // postInvalidate lets the level be updated from a non-UI thread.
        postInvalidate();
    }

    public void setValue(float value) {
        // Scales a fraction to bars: 0.6 with 4 bars is 2.4, which rounds to 2, so the bottom two
        // bars light.
        setValue(Math.round(value * barCount));
    }
}
