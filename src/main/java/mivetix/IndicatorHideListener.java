/*
 * When a hide animation ends, takes the PullLoadIndicator out of layout and tells its loading
 * listener, if one is set, that loading stopped.
 */
package mivetix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class IndicatorHideListener extends AnimatorListenerAdapter {
	final PullLoadIndicator indicator;
	
	IndicatorHideListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationEnd(Animator a) {
		indicator.setVisibility(View.GONE);
		if(indicator.loadingListener!=null) {
			indicator.loadingListener.onLoadingChanged(false);
		}
	}
	
	/**
	 * A cancelled Animator still goes on to onAnimationEnd, so the hide steps run on cancel as
	 * well.
	 */
	@Override
	public void onAnimationCancel(Animator a) {
		
	}
	
}
