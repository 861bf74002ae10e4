/*
 * Fetches the user's message count and hands it to MessageCountUpdater on the UI thread.
 */
package com.mivetix.PollIt;

class MessageCountFetcher implements Runnable {
	
	final ScreenSlidePagerActivity activity;
	
	MessageCountFetcher(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	public void run() {
		try {
			final int count = Integer.parseInt(ApiClient.requestUser("query=getMessageCount&userID=" + activity.userId));
			activity.runOnUiThread(new MessageCountUpdater(this, count));
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.runOnUiThread(new MessageCountUpdater(this, 0));
		}
		// inboxLoading is cleared after posting, so it can be false before the update has run.
		activity.inboxLoading = false;
	}

}
