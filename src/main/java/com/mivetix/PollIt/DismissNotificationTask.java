/*
 * Sends the server a dismissNotification request with the given item's notification ID. As a
 * Runnable, it can make the request off the UI thread.
 */
package com.mivetix.PollIt;

class DismissNotificationTask implements Runnable {
	final NotificationActionListener listener;
	final NotificationItem filter;
	
	DismissNotificationTask(NotificationActionListener listener,
			NotificationItem filter) {
		this.listener = listener;
		this.filter = filter;
	}

	@Override
	public void run() {
		// The response is ignored, so failures stay silent.
		ApiClient.requestUser("query=dismissNotification&notificationID="
				+ filter.getNotificationId());
	}
}
