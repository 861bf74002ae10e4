/*
 * Makes the drag view visible once an animation ends; the other listener callbacks do nothing.
 */
package com.mivetix.PollIt;

import android.animation.Animator;
import android.view.View;

class ShowViewOnAnimationEnd implements Animator.AnimatorListener {
	
	final ScreenSlidePagerActivity activity;
	
	ShowViewOnAnimationEnd(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.dragView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onAnimationCancel(Animator animation) {	}

	@Override
	public void onAnimationRepeat(Animator animation) {	}

}
