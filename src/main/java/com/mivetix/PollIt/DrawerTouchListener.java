/*
 * Drags the side drawer with the finger, dims the overlay to match, and on release decides whether
 * the drawer ends open or closed. The drawer's translation is kept between dpToPx(-250) and 0.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements View.OnTouchListener {
	
	final ScreenSlidePagerActivity activity;
	
	DrawerTouchListener(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	/**
	 * Holds the X step between the last two events, in raw pixels. At ACTION_UP it holds only the
	 * final step, which is read as the flick direction and speed.
	 */
	float deltaX;
	float startX;
	/**
	 * Holds the sum of absolute X steps since ACTION_DOWN, which tells a tap from a drag.
	 */
	float dragDistance;
	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
            deltaX = 0;
            dragDistance = 0;
            activity.sideViewContainer.setVisibility(View.VISIBLE);
            float visibility = 0.80f - Math.abs(activity.sideViewContainer.getTranslationX()) / activity.dpToPx(250) * 0.80f;
    		activity.whiteFadeView.setAlpha(visibility);
    		activity.whiteFadeView.setVisibility(View.VISIBLE);
            // The inbox is refreshed only when a touch starts while the drawer is closed.
            if (!activity.sideViewOpen) {
        	  activity.refreshInbox();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	deltaX = event.getRawX() - startX;
        	startX = event.getRawX();
        	dragDistance += Math.abs(deltaX);
        	if (deltaX > 0) {
        		// A step is applied only if the result stays in range, and an overshooting step is
        		// dropped whole. For example, a translation of -3 with deltaX +5 would give 2, so
        		// the drawer stays at -3.
        		if (activity.sideViewContainer.getTranslationX() + deltaX < 0) {
        			activity.sideViewContainer.setTranslationX(activity.sideViewContainer.getTranslationX() + deltaX);
        		}
        	} else {
        		if (activity.sideViewContainer.getTranslationX() + deltaX > activity.dpToPx(-250)) {
        			activity.sideViewContainer.setTranslationX(activity.sideViewContainer.getTranslationX() + deltaX);
        		}
        	}
        	float visibility = 0.80f - Math.abs(activity.sideViewContainer.getTranslationX()) / activity.dpToPx(250) * 0.80f;
        	activity.whiteFadeView.setAlpha(visibility);
        	activity.whiteFadeView.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	// a tap toggles the drawer; a fling or a drag past the threshold decides the final state
        	if (dragDistance < activity.dpToPx(5)) {
        		activity.setSideViewOpen(!activity.sideViewOpen);
        	} else if (deltaX > 0) {
        		// The 5 here is raw pixels, unlike the dpToPx thresholds.
        		if (deltaX > 5 || activity.sideViewContainer.getTranslationX() >= activity.dpToPx(-200)) {
        			activity.setSideViewOpen(true);
        		} else {
        			activity.setSideViewOpen(false);
        		}
        	} else {
        		if (deltaX <= -5 || activity.sideViewContainer.getTranslationX() <= activity.dpToPx(-50)) {
        			activity.setSideViewOpen(false);
        		} else {
        			activity.setSideViewOpen(true);
        		}
        	}
        }
        // Returning true consumes every event, so the rest of the gesture keeps coming to this
        // listener.
        return true;
    }
    
}
