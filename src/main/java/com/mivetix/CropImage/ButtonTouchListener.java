package com.mivetix.CropImage;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {

    final SimpleColorButton button;

    ButtonTouchListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        // Touches are consumed even while the button is disabled, because onTouch always returns
        // true.
        if (button.enabled) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.drawn = true;
                button.animating = false;
                button.offsetY = event.getY();
                // Stores the finger position; move events keep it current.
                button.offsetX = event.getX();
                button.animateIn();
                break;
            case MotionEvent.ACTION_UP:
                button.drawn = false;
                button.invalidate();
                // ButtonReleaseAnimationListener runs animateOut at the animation's end only when
                // drawn is false and animating is false.
                if (!button.animator.isRunning()) {
                    button.animateOut();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                button.offsetY = event.getY();
                button.offsetX = event.getX();
                button.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != button.animator) {
                    button.animator.cancel();
                }
                button.drawn = false;
                // Setting animating stops ButtonReleaseAnimationListener from starting animateOut
                // when the cancelled animator reports its end.
                button.animating = true;
                button.progress = 0;
                button.invalidate();
                break;
            }
        }
        return true;
    }
}
