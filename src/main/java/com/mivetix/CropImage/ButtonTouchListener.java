/*
 * Drives the button's press animation from raw touches while its enabled flag is set. A down
 * records the touch point and starts animateIn, and moves keep that point current. An up releases
 * the press, and a cancel stops the animator and resets progress to zero. The pressed and
 * cancelled flags are shared with ButtonReleaseAnimationListener, which decides at animation end
 * whether animateOut runs. Every touch is consumed by returning true, even when the button is
 * disabled.
 */
package com.mivetix.CropImage;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {

    final SimpleColorButton button;

    ButtonTouchListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (button.enabled) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.pressed = true;
                // Cleared on each new press, so a cancel from an earlier gesture cannot block this
                // gesture's release animation.
                button.cancelled = false;
                button.touchY = event.getY();
                button.touchX = event.getX();
                button.animateIn();
                break;
            case MotionEvent.ACTION_UP:
                button.pressed = false;
                button.invalidate();
                // ButtonReleaseAnimationListener runs animateOut at the animation's end only when
                // pressed is false and cancelled is false.
                if (!button.animator.isRunning()) {
                    button.animateOut();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                button.touchY = event.getY();
                button.touchX = event.getX();
                button.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != button.animator) {
                    button.animator.cancel();
                }
                button.pressed = false;
                // Setting cancelled stops ButtonReleaseAnimationListener from starting animateOut
                // when the cancelled animator reports its end.
                button.cancelled = true;
                button.progress = 0;
                button.invalidate();
                break;
            }
        }
        return true;
    }
}
