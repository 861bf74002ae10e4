package com.mivetix.PollIt;

import java.util.ArrayList;

//Loads list of notifications from server side
class NotificationLoader implements Runnable {

	final ViewNotifications activity;

	NotificationLoader(ViewNotifications activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//Get count of user's notifications
		String response = ApiClient.requestUser("query=getNotificationCount&userID="
				+ activity.userId);
		// The count stays at the first-load count (so nothing shifts) if the response is not a
		// number, and -1 keeps the first load unset.
		int count = activity.lastPageNumber;
		try {
			count = Integer.parseInt(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// lastPageNumber keeps the count seen at first load and is -1 before then. Newer
		// notifications shift the indexes, so start skips past them. For example, count 12, first
		// seen 10 and pageNumber 5 give start 7 and end 10.
		int diff = activity.lastPageNumber == -1 ? 0
				: count - activity.lastPageNumber;
		int start = activity.pageNumber + diff;
		int end = activity.pageNumber + 5;

		if (activity.lastPageNumber == -1) {
			activity.lastPageNumber = count;
		}

		//Get notification IDs from start to end page
		String ids = ApiClient.requestUser("query=getNotificationIDs&userID="
				+ activity.userId + "&startIndex=" + start + "&size=5");

		System.out.println("RESPONSENOT: query=getNotificationIDs&userID="
				+ activity.userId + "&startIndex=" + start + "&size=5");

		// Nothing loads on an empty response, or once five or more notifications arrived since
		// first load, because that pushes start up to end. The loading card still goes and
		// loading ends.
		if (!ids.equals("") && !(start>=end)) {
			//If there are notifications
			String[] notificationIds = ids.split(",");
			ArrayList<NotificationItem> group = new ArrayList<>();

			for (String tag : notificationIds) {
				//Get notification data
				String data = ApiClient.requestUser("query=getNotificationData&notificationID="
						+ tag);
				
				String senderId = ApiClient.getParam("SenderUserID", data);
				String text = ApiClient.getParam("NotificationText", data);
				String type = ApiClient.getParam("NotificationType", data);
				String pollID = ApiClient.getParam("PollID", data);

				//Item used to store the notification data
				NotificationItem notification = new NotificationItem();
				notification.setText(text);
				notification.setSenderId(senderId);
				notification.setPollId(pollID);
				notification.setNotificationId(tag);

				// 3 marks an unrecognized type. Those keep the button hidden and get no button label.
				int cardType = 3;
				//Determine which card template to use
				if (type.equals("follow")) {
					cardType = 0;
					notification.setButtonShown(true);
					notification.setButtonLabel("View");
				} else if (type.equals("feature")) {
					cardType = 1;
					notification.setButtonShown(true);
					notification.setButtonLabel("View");
				} else if (type.equals("comment")) {
					cardType = 4;
					notification.setButtonShown(true);
					notification.setButtonLabel("View");
				} else if (type.equals("view")) {
					cardType = 5;
					notification.setButtonShown(true);
					notification.setButtonLabel("View");
				}
				notification.setType(cardType);

				group.add(notification);
				// This advances by one per loaded notification, so the next call continues after
				// this page.
				activity.pageNumber++;
			}
			//Run UI updates on UI thread
			activity.runOnUiThread(new NotificationLoadUpdate(this, group));
			activity.loadingMore = false;

		} else {
			activity.runOnUiThread(new NotificationLoadUpdate(this, new ArrayList<NotificationItem>()));
			activity.loadingMore = false;
		}

	}

}
