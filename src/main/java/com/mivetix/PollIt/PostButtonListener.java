/*
 * Posts the typed comment on tap, skipping only exactly empty input; whitespace-only text still
 * posts.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class PostButtonListener implements SimpleColorButtonListener {

	final CommentsActivity activity;

	PostButtonListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		if (!activity.commentInput.getText().toString().equals("")) {
			activity.postComment();
		}
	}

}
