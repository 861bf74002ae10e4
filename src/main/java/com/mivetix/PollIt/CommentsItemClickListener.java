package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a comment starts a reply to it. The row position is kept in replyToPosition for later
 * use.
 */
class CommentsItemClickListener implements AdapterView.OnItemClickListener {

	final CommentsActivity activity;

	CommentsItemClickListener(CommentsActivity activity) {
		this.activity = activity;

	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// Keep track of the position of the user clicked row
		activity.replyToPosition = position;

		// Get a reference to the PollItem that the user clicked
		PollItem pollItem = (PollItem) activity.commentsList
				.getItemAtPosition(position);

		// Focus the comment input and show the keyboard for the user
		activity.commentInput.requestFocus();
		// requestFocusFromTouch also takes focus when the device is in touch mode. Focus must be
		// set before the keyboard is asked for.
		activity.commentInput.requestFocusFromTouch();
		UiUtils.showKeyboard(activity, activity.commentInput);

		// Prefill the input with a mention of the clicked comment's author
		activity.commentInput.setText("@" + pollItem.getUsername() + " ");

		// Move the cursor to the end of the mention
		activity.commentInput.setSelection(activity.commentInput.getText()
				.length());

	}
}
