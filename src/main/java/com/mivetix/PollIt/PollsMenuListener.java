/*
 * Builds and shows a popup menu for a touched poll card on the polls screen. Which items appear
 * depends on whether the user has voted, whether the poll is flagged, who is signed in and who
 * owns the poll. Taps go to a PollMenuItemClickListener built with this listener, the poll and its
 * row position.
 */
package com.mivetix.PollIt;

import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

class PollsMenuListener implements PollTouchListener {

	final PollIt activity;

	PollsMenuListener(PollIt activity) {
		this.activity = activity;
	}

	@Override
	public void onPollTouch(final Poll poll, final View source, final int position) {
		// Anchored to the touched view, so the menu opens beside it.
		final PopupMenu menu = new PopupMenu(activity.getActivity(), source);
		
		// The first item switches between Follow and Unfollow by the current state and names the
		// poll's author.
		menu.getMenu().add(poll.getFollowState().isFollowing() ? "Unfollow " + poll.getUsername() : "Follow " + poll.getUsername());
		if (poll.isVoted()) {
			menu.getMenu().add("View in Browser");
			menu.getMenu().add("Share...");
			menu.getMenu().add("Dislike");
			// The Admin submenu appears only for this one user id, and only on polls already voted
			// on.
			if (activity.userId == 1377474510418L) {
				SubMenu group = menu.getMenu().addSubMenu("Admin");
				group.add("Feature");
				// Flagged polls offer Unflag in place of Flag and Spam.
				if (poll.isFlagged()) {
					group.add("Unflag");
				}
				else {
					group.add("Flag");
					group.add("Spam");
				}
				group.add("Remove");
				group.add("Ban");
			}
		}
		else {
			// Unvoted polls get only skip and dislike after the follow item, so browser and share
			// need a vote first.
			menu.getMenu().add("Skip / View Results");
			menu.getMenu().add("Dislike");
		}

		// Add the ability to remove a created poll if it is not featured.

		if (poll.getUserId().equals(Long.toString(activity.userId)) && !poll.isFeatured()){
			menu.getMenu().add("Delete");
		}

		menu.setOnMenuItemClickListener(new PollMenuItemClickListener(this, poll, position));
		menu.show();				
	}
}
