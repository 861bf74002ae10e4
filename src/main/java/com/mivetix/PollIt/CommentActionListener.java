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
		// No profile opens for items whose poll ID equals the current user's ID.
		if (!item.getPollId().equals(Long.toString(activity.userId))) {
			Intent launchNext = new Intent(activity, ViewProfileActivity.class);
			// getPollIdValue is sent as followingUserID and getUserId as username.
			launchNext.putExtra("followingUserID", item.getPollIdValue());
			launchNext.putExtra("isDetached", true);
			launchNext.putExtra("username", item.getUserId());
			activity.startActivity(launchNext);
		}
	}

}
