/*
 * Copies each animated Float into the button's animationProgress and redraws the button with it.
 */
package mivetix;

import android.animation.ValueAnimator;

class SimpleColorButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SimpleColorButton button;
	
	SimpleColorButtonUpdateListener(SimpleColorButton button) {
		this.button = button;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator a) {
		button.animationProgress = (Float)a.getAnimatedValue();
		button.invalidate();
	}
	
}
