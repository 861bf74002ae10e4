/*
 * Runs on the UI thread after NotificationLoader. Appends the batch to the adapter, then stops the
 * wheel and swaps the loading card for the list. An empty batch still does the swap, which ends
 * the loading display.
 */
package com.mivetix.PollIt;

import android.view.View;

import java.util.ArrayList;

class NotificationLoadUpdate implements Runnable {
	
	final NotificationLoader loader;
	final ArrayList<NotificationItem> notifications;

	NotificationLoadUpdate(NotificationLoader loader,
			ArrayList<NotificationItem> notifications) {
		this.loader = loader;
		this.notifications = notifications;
	}

	@Override
	public void run() {
		for (NotificationItem notification : notifications) {
			loader.activity.notificationAdapter.add(notification);
		}
		// Empties the batch list once its items are in the adapter.
		notifications.clear();
		loader.activity.loadingWheel.clearAnimation();
		loader.activity.refreshCardContainer.setVisibility(View.GONE);
		loader.activity.cardListView.setVisibility(View.VISIBLE);
	}

}
