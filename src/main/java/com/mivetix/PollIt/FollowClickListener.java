/*
 * Toggles following for the card's user. The button label flips at once, and CardUnfollowRunnable
 * or CardFollowRunnable runs on a new thread. Clicks before card.user has loaded do nothing.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

//Handles follow button click
class FollowClickListener implements SimpleColorButtonListener {

	final ViewUserCard card;

	FollowClickListener(ViewUserCard card) {
		this.card = card;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		if (card.user != null) {
			if (card.user.isFollowing()) {
				//Unfollow
				card.followButton.setText("Follow");
				new Thread(new CardUnfollowRunnable(this)).start();
			} else {
				//Follow
				card.followButton.setText("Unfollow");
				new Thread(new CardFollowRunnable(this)).start();
			}
		}
	}

}
