/*
 * Touch listener for a poll card's menu button. On press it passes the poll, the touched view and
 * the row position to PollCardAdapter.notifyPollTouch.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class TextMenuButtonDownTouchListener implements View.OnTouchListener {
	final PollCardAdapter pollView;
	final Poll poll;
	/**
	 * Row index fixed when the listener is built, so a view reused for another row needs a new
	 * listener.
	 */
	final int position;
	TextMenuButtonDownTouchListener(PollCardAdapter pollView, Poll poll, int position) {
		this.pollView = pollView;
		this.poll = poll;
		this.position = position;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts as soon as the finger goes down rather than on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pollView.notifyPollTouch(poll, v, position);
		}
		// Returning true consumes every event, so the view never sees a click.
		return true;
	}

}
