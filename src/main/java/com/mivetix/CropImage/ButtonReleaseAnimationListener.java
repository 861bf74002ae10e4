package com.mivetix.CropImage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ButtonReleaseAnimationListener extends AnimatorListenerAdapter {

    final SimpleColorButton button;

    ButtonReleaseAnimationListener(SimpleColorButton button) {
        super();
        this.button = button;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs animateOut only once the finger has lifted and the touch was not cancelled.
        if (!button.pressed && !button.cancelled) {
            button.animateOut();
        }
    }

}
