/*
 * Copies each Float value of a fade animator onto the PullLoadIndicator's alpha, the same work
 * IndicatorAlphaListener does.
 */
package mivetix;

import android.animation.ValueAnimator;

class IndicatorFadeListener implements ValueAnimator.AnimatorUpdateListener {
	final PullLoadIndicator indicator;
	
	IndicatorFadeListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator a) {
		float alpha = (Float)a.getAnimatedValue();
		indicator.setAlpha(alpha);
	}
	
}
