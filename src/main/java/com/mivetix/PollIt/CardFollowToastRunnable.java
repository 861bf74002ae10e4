/*
 * Toast shown after a follow. It uses the card activity as its context and reads the user's name
 * when it runs.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

/**
 * Must run on the UI thread, since it shows a Toast.
 */
class CardFollowToastRunnable implements Runnable {

	final CardFollowRunnable task;

	CardFollowToastRunnable(CardFollowRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		//Show toast on UI thread
		Toast.makeText(
				task.listener.card,
				"Followed " + task.listener.card.user.getUsername(),
				Toast.LENGTH_LONG).show();
	}

}
