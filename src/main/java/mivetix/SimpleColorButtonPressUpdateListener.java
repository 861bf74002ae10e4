/*
 * Feeds each frame of the press animation into the button: it stores the animated float as
 * animationProgress and invalidates, so onDraw tilts by that amount.
 */
package mivetix;

import android.animation.ValueAnimator;

class SimpleColorButtonPressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SimpleColorButton button;
	
	SimpleColorButtonPressUpdateListener(SimpleColorButton button) {
		this.button = button;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator a) {
		// Writes the same field as SimpleColorButtonUpdateListener, so the last update before a
		// redraw wins.
		button.animationProgress = (Float)a.getAnimatedValue();
		button.invalidate();
	}
	
}
