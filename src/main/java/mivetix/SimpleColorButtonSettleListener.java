/*
 * When its animation ends, starts the release animation only if the finger is already up and the
 * gesture wasn't cancelled. If the finger is still down, the release is left to the touch
 * listener's ACTION_UP.
 */
package mivetix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SimpleColorButtonSettleListener extends AnimatorListenerAdapter {
	final SimpleColorButton button;
	
	SimpleColorButtonSettleListener(SimpleColorButton button) {
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animator a) {
		if(!button.pressed&&!button.cancelled) {
			button.startReleaseAnimation();
		}
	}
	
	@Override
	public void onAnimationCancel(Animator a) {
		
	}
}
