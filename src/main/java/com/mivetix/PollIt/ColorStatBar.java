/*
 * Draws a horizontal bar from a vertical divider at the centre. Positive values fill rightward and
 * negative values fill leftward, scaled so that maxValue (100) reaches the edge. setValue animates
 * from the current value over 300 ms, with ColorStatBarAnimator registered as the update listener.
 */
package com.mivetix.PollIt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ColorStatBar extends View {

    float value = 0f;
    private float maxValue = 100f;

    public ColorStatBar(Context context) {
        super(context);
    }

    public ColorStatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorStatBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float dpToPx(float dp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        float scale = densityDpi / 160f;
        return dp * scale;
    }

    /**
     * Each call starts a new animator from whatever value holds at that moment, so a call made
     * mid-animation begins part way.
     */
    public void setValue(float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(this.value, value);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ColorStatBarAnimator(this));
        animator.start();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float center = getWidth()/2;

        Paint paint = new Paint();
        paint.setColor(Color.rgb(2, 146, 190));
        if (value >= 0) {
            // Example: width 400 and value 50 give center 200 and x1 = 200 + 50/100*200 = 300,
            // half of the right side.
            float x1 = center + value/maxValue*(getWidth()/2f);
            // The bar is inset 9 dp from the top and bottom, while the divider spans the full
            // height.
            canvas.drawRect(center, dpToPx(9), x1, getHeight() - dpToPx(9), paint);
        } else {
            float x0 = center - Math.abs(value)/maxValue*(getWidth()/2f);
            canvas.drawRect(x0, dpToPx(9), center, getHeight() - dpToPx(9), paint);
        }

        paint.setColor(Color.rgb(222, 222, 222));
        canvas.drawLine(center, 0, center, getHeight(), paint);
    }
}
