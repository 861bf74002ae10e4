package com.mivetix.CropImage;

import android.animation.ValueAnimator;

class ButtonFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SimpleColorButton button;

    ButtonFadeUpdateListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator arg0) {
        // The animator must emit Float values, or this cast throws.
        button.progress = (Float) arg0.getAnimatedValue();
        button.invalidate();
    }

}
