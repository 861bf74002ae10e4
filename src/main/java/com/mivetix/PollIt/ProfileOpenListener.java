/*
 * Opens the author's profile when a poll's author is clicked. It passes the user ID as a long,
 * along with the username and a detached flag.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

class ProfileOpenListener implements AuthorClickListener {
	final PollIt activity;
	ProfileOpenListener(PollIt activity) {
		this.activity = activity;
	}
	@Override
	public void onProfileClick(Poll poll, int position, View source) {
		Intent intent = new Intent(activity.getActivity(), ViewProfileActivity.class);
		// Long.parseLong throws NumberFormatException if the poll's user ID string is not a whole
		// number.
		intent.putExtra("followingUserID", Long.parseLong(poll.getUserId()));
		intent.putExtra("isDetached", true);
		intent.putExtra("username", poll.getUsername());
		activity.startActivity(intent);

	}
}
