package com.mivetix.PollIt;

import android.view.View;

/**
 * Passes a click on the card's dismiss button to the adapter for its NotificationItem.
 */
class NotificationDismissListener implements View.OnClickListener {
    final NotificationItem notification;
    final NotificationAdapter adapter;

    NotificationDismissListener(NotificationAdapter adapter, NotificationItem notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        adapter.dismissNotification(notification);
    }
}
