/*
 * Fills the card's labels from the loaded user and sets the follow button label. It then stops the
 * loading wheel and swaps the loading card for the user card.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

class UserCardUpdateRunnable implements Runnable {
	
	final UserCardLoader loader;

	UserCardUpdateRunnable(UserCardLoader loader) {
		this.loader = loader;
	}

	/**
	 * Runs on the UI thread after UserCardLoader has set card.user.
	 */
	@Override
	public void run() {
		//Update card UI
		TextViewThin label = (TextViewThin) loader.card.userCard
				.findViewById(R.id.userLabel);
		label.setText(loader.card.user.getUsername());

		TextView pollsLabel = (TextView) loader.card.userCard
				.findViewById(R.id.pollsLabel);
		// Counts are joined as they are, with no singular form: a count of 1 gives "1 Polls".
		pollsLabel.setText(loader.card.user.getPollCount() + " Polls");

		TextView followers = (TextView) loader.card.userCard
				.findViewById(R.id.followersLabel);
		// The Followers label shows the value of getFollowingCount.
		followers.setText(loader.card.user.getFollowingCount()
				+ " Followers");
		
		TextView placedVotes = (TextView) loader.card.userCard
				.findViewById(R.id.placedVotesLabel);
		placedVotes.setText("Placed " + loader.card.user.getVoteCount()
				+ " Votes");

		TextView receivedVotes = (TextView) loader.card.userCard
				.findViewById(R.id.receivedVotesLabel);
		receivedVotes.setText("Received "
				+ loader.card.user.getReceivedVotes() + " Votes");
		
		// The dev label becomes visible only for this exact username, and nothing here hides it
		// again.
		if (loader.card.user.getUsername().equals("SampleDev")) {
			loader.card.userCard.findViewById(R.id.devLabel).setVisibility(
					View.VISIBLE);
		}

		// The label names the action a click would take, so an already-followed user shows
		// Unfollow.
		loader.card.followButton
				.setText(loader.card.user.isFollowing() ? "Unfollow"
						: "Follow");
		
		// Hides both buttons for the Guest account and for the viewer's own profile, found by
		// comparing the user ID string with savedUserId.
		if (loader.card.user.getUsername().equals("Guest")
				|| loader.card.user.getUserId().equals(loader.card.savedUserId + "")) {
			loader.card.followButton.setVisibility(View.GONE);
			loader.card.messageButton.setVisibility(View.GONE);
		}

		// The swap comes last, so the card appears with every label already filled.
		loader.card.loadingWheel.clearAnimation();
		loader.card.refreshCardContainer.setVisibility(View.GONE);
		loader.card.userCard.setVisibility(View.VISIBLE);
	}
	
}
