/*
 * When the reset animation ends, hides the release arrow and puts the indicator back on a software
 * layer, which PullLoadTouchListener switched to hardware. If a pull passed the trigger point, it
 * also clears the flag and starts loading.
 */
package mivetix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class IndicatorResetListener extends AnimatorListenerAdapter {
	final PullLoadIndicator indicator;
	
	IndicatorResetListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationEnd(Animator a) {
		indicator.releaseArrowView.setVisibility(View.GONE);
		indicator.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		if(indicator.refreshTriggered) {
			indicator.refreshTriggered = false;
			indicator.startLoading();
		}
	}
	
	@Override
	public void onAnimationCancel(Animator a) {
		// IndicatorRotateListener checks this flag and stops applying frames.
		indicator.animationCancelled = true;
	}
	
}
