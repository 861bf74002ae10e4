/*
 * Calls completeClick on the button when its animation ends; a cancelled animation still reaches
 * onAnimationEnd, so this runs then too.
 */
package mivetix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SimpleColorButtonCompleteListener extends AnimatorListenerAdapter {
	final SimpleColorButton button;
	
	SimpleColorButtonCompleteListener(SimpleColorButton button) {
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animator a) {
		button.completeClick();
	}
	
	@Override
	public void onAnimationCancel(Animator a) {
		
	}
}
