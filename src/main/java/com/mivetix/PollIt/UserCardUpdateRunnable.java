package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

class UserCardUpdateRunnable implements Runnable {
	
	final UserCardLoader loader;

	UserCardUpdateRunnable(UserCardLoader loader) {
		this.loader = loader;
	}

	/**
	 * Runs on the UI thread after UserCardLoader has set cardHelper.
	 */
	@Override
	public void run() {
		//Update card UI
		TextViewThin label = (TextViewThin) loader.card.userCard
				.findViewById(R.id.userLabel);
		label.setText(loader.card.cardHelper.getUsername());

		TextView pollsLabel = (TextView) loader.card.userCard
				.findViewById(R.id.pollsLabel);
		pollsLabel.setText(loader.card.cardHelper.getPollCount() + " Polls");

		TextView followers = (TextView) loader.card.userCard
				.findViewById(R.id.followersLabel);
		followers.setText(loader.card.cardHelper.getFollowingCount()
				+ " Followers");
		
		TextView placedVotes = (TextView) loader.card.userCard
				.findViewById(R.id.placedVotesLabel);
		placedVotes.setText("Placed " + loader.card.cardHelper.getVoteCount()
				+ " Votes");

		TextView receivedVotes = (TextView) loader.card.userCard
				.findViewById(R.id.receivedVotesLabel);
		receivedVotes.setText("Received "
				+ loader.card.cardHelper.getReceivedVotes() + " Votes");
		
		// The dev badge shows only for the exact username SampleDev.
		if (loader.card.cardHelper.getUsername().equals("SampleDev")) {
			loader.card.userCard.findViewById(R.id.devLabel).setVisibility(
					View.VISIBLE);
		}

		loader.card.followButton
				.setText(loader.card.cardHelper.isFollowing() ? "Unfollow"
						: "Follow");
		
		// Guests and the viewer's own card get no follow or message buttons. IDs are compared as
		// strings.
		if (loader.card.cardHelper.getUsername().equals("Guest")
				|| loader.card.cardHelper.getUserId().equals(loader.card.savedUserId + "")) {
			loader.card.followButton.setVisibility(View.GONE);
			loader.card.messageButton.setVisibility(View.GONE);
		}

		// The loading card is swapped for the user card last, after every label is filled.
		loader.card.loadingWheel.clearAnimation();
		loader.card.refreshCardContainer.setVisibility(View.GONE);
		loader.card.userCard.setVisibility(View.VISIBLE);
	}
	
}
