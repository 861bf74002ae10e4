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
        // Runs animateOut only once the finger has lifted and no cancel has set animating.
        if (!button.drawn && !button.animating) {
            button.animateOut();
        }
    }

}
