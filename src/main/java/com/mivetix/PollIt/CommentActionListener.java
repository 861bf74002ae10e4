package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

class CommentActionListener implements OnPollActionListener {

	final CommentsActivity activity;

	CommentActionListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPollAction(PollItem item, int position, View view) {
		// No profile opens for items whose user ID equals the current user's ID.
		if (!item.getUserId().equals(Long.toString(activity.userId))) {
			Intent launchNext = new Intent(activity, ViewProfileActivity.class);
			// getUserIdValue is sent as followingUserID and getUsername as username.
			launchNext.putExtra("followingUserID", item.getUserIdValue());
			launchNext.putExtra("isDetached", true);
			launchNext.putExtra("username", item.getUsername());
			activity.startActivity(launchNext);
		}
	}

}
