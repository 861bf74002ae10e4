/*
 * LinearLayout that takes a touch gesture away from its children once the finger has moved far
 * enough sideways, so the layout itself receives horizontal drags.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SideView extends LinearLayout {
    float downX = 0;
    float downY = 0;
    float deltaX = 0;

    public SideView(Context context) {
        super(context);
    }

    public SideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float newX = event.getX();
            deltaX = newX - downX;
            // Only horizontal distance counts. The threshold is 10 dp, for example 30 px at 480
            // dpi, and vertical moves of any length are left to the children.
            if (Math.abs(deltaX) >= dpToPx(10)) {
                return true;
            }
        }
        return false;
    }

    public float dpToPx(float dp) {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int dpi = displaymetrics.densityDpi;
        return dp * (dpi/160f);
    }
}
