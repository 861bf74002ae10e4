/*
 * On a background thread, loads the user named by the launch extra, polling UserDataLoader every
 * 100 ms until it finishes. It then stores the user and posts the UI refresh. An empty ID loads
 * nothing.
 */
package com.mivetix.PollIt;

class UserCardLoader implements Runnable {
	
	final ViewUserCard card;

	UserCardLoader(ViewUserCard card) {
		this.card = card;
	}

	@Override
	public void run() {
		//Get user data from server
		if (!card.userIdExtra.equals("")) {
			UserDataLoader loader = new UserDataLoader(card.userIdExtra,
					Long.toString(card.savedUserId));
			loader.start();
			while (loader.isLoading()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			card.user = loader.getUser();

			card.runOnUiThread(new UserCardUpdateRunnable(this));
		}

	}
}
