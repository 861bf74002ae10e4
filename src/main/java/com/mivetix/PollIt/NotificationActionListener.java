/*
 * Handles actions on items in the notifications list. A positive action opens a screen chosen by
 * the item's type code. A dismissal removes the item from the activity's notificationAdapter, then
 * starts DismissNotificationTask on a new thread.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

class NotificationActionListener implements NotificationListener {
	
	final ViewNotifications activity;
	
	NotificationActionListener(ViewNotifications activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(NotificationItem notification) {
		//Open either the comments or the user card, depending on notification type
		if (notification.getType() == 4 || notification.getType() == 1 || notification.getType()==5) {
			Intent launchNext = new Intent(activity, CommentsActivity.class);
			launchNext.putExtra("pollID", notification.getPollId());
			launchNext.putExtra("isCommentToAnswerType", false);	
			activity.startActivity(launchNext);
		} else if (notification.getType() == 0){
			Intent intent = new Intent(activity, ViewUserCard.class);
			intent.putExtra("userID", notification.getSenderId());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onDismiss(NotificationItem filter) {
		// The notification leaves the list at once, and the server dismissal runs afterwards on
		// its own thread.
		activity.notificationAdapter.remove(filter);
		new Thread(new DismissNotificationTask(this, filter)).start();
	}

	/**
	 * Menu touches on notifications are ignored.
	 */
	@Override
	public void onMenuTouch(NotificationItem filter, View view) {
		
	}

}
