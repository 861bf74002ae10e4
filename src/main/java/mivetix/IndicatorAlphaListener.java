/*
 * Applies each animated value as the PullLoadIndicator's alpha; the animator must produce Float
 * values or the cast fails.
 */
package mivetix;

import android.animation.ValueAnimator;

class IndicatorAlphaListener implements ValueAnimator.AnimatorUpdateListener {
	final PullLoadIndicator indicator;
	
	IndicatorAlphaListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator a) {
		float alpha = (Float)a.getAnimatedValue();
		indicator.setAlpha(alpha);
	}
	
}
