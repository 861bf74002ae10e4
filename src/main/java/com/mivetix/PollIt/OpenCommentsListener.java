/*
 * Opens CommentsActivity for one fixed poll ID with isCommentToAnswerType set to true, leaving
 * this activity in place underneath.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class OpenCommentsListener implements SimpleColorButtonListener {

	final ScreenSlidePagerActivity activity;
	
	OpenCommentsListener(ScreenSlidePagerActivity act) {
		activity = act;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		Intent intent = new Intent(activity, CommentsActivity.class);
		intent.putExtra("pollID", "1407734674-72");
		intent.putExtra("isCommentToAnswerType", true);
        activity.startActivity(intent);
	}
	
}
