/*
 * Feeds each frame of a float ValueAnimator into ColorStatBar.value and invalidates the bar, so it
 * redraws at that frame's value.
 */
package com.mivetix.PollIt;

import android.animation.ValueAnimator;

class ColorStatBarAnimator implements ValueAnimator.AnimatorUpdateListener {
    final ColorStatBar ownerView;

    ColorStatBarAnimator(ColorStatBar view) {
        this.ownerView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ownerView.value = (Float) valueAnimator.getAnimatedValue();
        ownerView.invalidate();
    }
}
