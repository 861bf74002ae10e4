/*
 * Animator callback that, on each frame, sets the fade overlay's alpha from the drawer's current
 * translation and keeps the overlay visible.
 */
package com.mivetix.PollIt;

import android.animation.ValueAnimator;
import android.view.View;

class DrawerAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

	final ScreenSlidePagerActivity activity;
	
	DrawerAlphaUpdater(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Alpha falls linearly from 0.80 at translation 0 to 0 at dpToPx(250) away. For example,
		// if dpToPx(250) is 500 and the translation is -250, the alpha is 0.40.
		float visibility = 0.80f - Math.abs(activity.sideViewContainer.getTranslationX()) / activity.dpToPx(250) * 0.80f;
		activity.whiteFadeView.setAlpha(visibility);
		activity.whiteFadeView.setVisibility(View.VISIBLE);
	}

}
