/*
 * Notifies the button's click listeners from onAnimationEnd. onAnimationCancel does nothing, but
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation still notifies them.
 */
package com.mivetix.CropImage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ButtonAnimationEndListener extends AnimatorListenerAdapter {

    final SimpleColorButton button;

    ButtonAnimationEndListener(SimpleColorButton button) {
        super();
        this.button = button;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        button.notifyClickListeners();
    }

}
