/*
 * Toast shown after an unfollow. It uses the card activity as its context and reads the user's
 * name when it runs.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

/**
 * Must run on the UI thread, since it shows a Toast.
 */
class CardUnfollowToastRunnable implements Runnable {
	
	final CardUnfollowRunnable task;

	CardUnfollowToastRunnable(CardUnfollowRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		//Show toast after un-follow
		Toast.makeText(
				task.listener.card,
				"Unfollowed " + task.listener.card.user.getUsername(),
				Toast.LENGTH_LONG).show();
	}

}
