/*
 * Takes each animated Float as the pull percent and reports it with distance 0. It rotates both
 * arrows by percent times 180, capped at 180, so 0.5 gives 90 and 1.3 gives 180. Frames are
 * ignored once animationCancelled is set.
 */
package mivetix;

import android.animation.ValueAnimator;

class IndicatorRotateListener implements ValueAnimator.AnimatorUpdateListener {
	final PullLoadIndicator indicator;
	
	IndicatorRotateListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator a) {
		if(!indicator.animationCancelled) {
			indicator.animatedPercent = (Float)a.getAnimatedValue();
			indicator.notifyPull(indicator.listView,0,indicator.animatedPercent);
			float rot = Math.min(indicator.animatedPercent*180,180);
			indicator.arrowView.setRotation(rot);
			indicator.releaseArrowView.setRotation(rot);
			indicator.invalidate();
		}
	}
	
}
