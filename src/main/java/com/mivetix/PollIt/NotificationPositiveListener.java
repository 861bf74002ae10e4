package com.mivetix.PollIt;

import android.view.View;

/**
 * Passes a click on the card's positive button to the adapter for its NotificationItem.
 */
class NotificationPositiveListener implements View.OnClickListener {
    final NotificationItem notification;
    final NotificationAdapter adapter;

    NotificationPositiveListener(NotificationAdapter adapter, NotificationItem notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmNotification(notification);
    }
}
