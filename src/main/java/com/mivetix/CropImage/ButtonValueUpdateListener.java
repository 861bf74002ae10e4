/*
 * Copies each frame's animated value into the button's progress and invalidates the button so it
 * redraws. The Float cast requires an animator that produces floats.
 */
package com.mivetix.CropImage;

import android.animation.ValueAnimator;

class ButtonValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SimpleColorButton button;

    ButtonValueUpdateListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.progress = (Float) animation.getAnimatedValue();
        button.invalidate();
    }

}
