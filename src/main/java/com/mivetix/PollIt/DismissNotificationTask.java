package com.mivetix.PollIt;

class DismissNotificationTask implements Runnable {
	final NotificationActionListener listener;
	final PollFilter filter;
	
	DismissNotificationTask(NotificationActionListener listener,
			PollFilter filter) {
		this.listener = listener;
		this.filter = filter;
	}

	@Override
	public void run() {
		// Tag holds the notification ID. The response is ignored, so failures stay silent.
		ApiClient.requestUser("query=dismissNotification&notificationID="
				+ filter.getTag());
	}
}
