/*
 * Reports an author tap to PollCardAdapter.notifyAuthorClick with the poll and position captured
 * at construction. No bounds check is made, so a finger that slides off the view before lifting
 * still counts as a tap.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class BarUserButtonUpTouchListener implements View.OnTouchListener {

	final PollCardAdapter pollView;
	final Poll poll;
	final int position;
	BarUserButtonUpTouchListener(PollCardAdapter pollView, Poll poll, int position) {
		this.pollView = pollView;
		this.poll = poll;
		this.position  = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only when the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			pollView.notifyAuthorClick(poll, position, v);
		}
		
		// Returning true consumes every event, so the view's own click handling never runs.
		return true;
	}	
}
