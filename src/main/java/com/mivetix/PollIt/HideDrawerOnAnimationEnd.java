/*
 * Once an animation ends, sets the drag view, the drawer container and the fade overlay to GONE.
 * GONE frees their layout space and stops them from receiving touches.
 */
package com.mivetix.PollIt;

import android.animation.Animator;
import android.view.View;

class HideDrawerOnAnimationEnd implements Animator.AnimatorListener {
	
	final ScreenSlidePagerActivity activity;
	
	HideDrawerOnAnimationEnd(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.dragView.setVisibility(View.GONE);
		activity.sideViewContainer.setVisibility(View.GONE);
		activity.whiteFadeView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}
	
}
