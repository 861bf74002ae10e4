package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

class NotificationActionListener implements NotificationListener {
	
	final ViewNotifications activity;
	
	NotificationActionListener(ViewNotifications activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(PollFilter notification) {
		//Open either the comments or the user card, depending on notification type
		if (notification.getLimit() == 4 || notification.getLimit() == 1 || notification.getLimit()==5) {
			Intent launchNext = new Intent(activity, CommentsActivity.class);
			launchNext.putExtra("pollID", notification.getRegion());
			launchNext.putExtra("isCommentToAnswerType", false);	
			activity.startActivity(launchNext);
		} else if (notification.getLimit() == 0){
			Intent intent = new Intent(activity, ViewUserCard.class);
			intent.putExtra("userID", notification.getDetail());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onDismiss(PollFilter filter) {
		// The notification leaves the list at once, and the server dismissal runs afterwards on
		// its own thread.
		activity.notificationAdapter.remove(filter);
		new Thread(new DismissNotificationTask(this, filter)).start();
	}

	@Override
	public void onMenuTouch(PollFilter filter, View view) {
		
	}

}
