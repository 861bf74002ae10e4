/*
 * Each animator frame's value is copied into the SimpleColorButton's progress field. The button is
 * then redrawn.
 */
package com.mivetix.CropImage;

import android.animation.ValueAnimator;

class ButtonPressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SimpleColorButton button;

    ButtonPressUpdateListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values, or this cast throws.
        button.progress = (Float) animation.getAnimatedValue();
        // Setting the field alone does not repaint anything, so invalidate requests a new draw of
        // the button.
        button.invalidate();
    }

}
