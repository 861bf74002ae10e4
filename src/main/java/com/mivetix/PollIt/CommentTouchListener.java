/*
 * Forwards a press on a comment row's menu button to the adapter's touch listeners. The press
 * carries the comment and row position captured when the row was bound.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
	final CommentAdapter adapter;
	final PollItem comment;
	final int position;
	CommentTouchListener(CommentAdapter adapter, PollItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN dispatches, so one gesture fires once; returning true for every event
		// consumes the whole gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			adapter.dispatchTouch(comment, position, v);
		}
		return true;
	}

}
