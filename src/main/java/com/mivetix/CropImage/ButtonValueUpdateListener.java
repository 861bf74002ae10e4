package com.mivetix.CropImage;

import android.animation.ValueAnimator;

class ButtonValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SimpleColorButton button;

    ButtonValueUpdateListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator arg0) {
        // The animator must emit Float values, or this cast throws before progress changes.
        button.progress = (Float) arg0.getAnimatedValue();
        button.invalidate();
    }

}
