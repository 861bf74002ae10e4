package mivetix;

import android.animation.ValueAnimator;

class SimpleColorButtonFadeListener implements ValueAnimator.AnimatorUpdateListener {
	final SimpleColorButton button;
	
	SimpleColorButtonFadeListener(SimpleColorButton button) {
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
