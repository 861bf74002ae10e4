/*
 * Posts a comment whenever the keyboard's Done action fires, without the empty-text check that
 * PostButtonListener makes.
 */
package com.mivetix.PollIt;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InputEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	final CommentsActivity activity;

	InputEditorActionListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.postComment();
		}
		// False leaves the action unconsumed, so the system's default Done handling still runs.
		return false;
	}

}
