package com.mivetix.PollIt;

import android.view.View;

/**
 * Passes a click on the card's positive button to the adapter for its PollFilter.
 */
class NotificationPositiveListener implements View.OnClickListener {
    final PollFilter notification;
    final NotificationAdapter adapter;

    NotificationPositiveListener(NotificationAdapter adapter, PollFilter notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmNotification(notification);
    }
}
