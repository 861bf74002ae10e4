package com.mivetix.PollIt;

import android.view.View;

/**
 * Passes a click on the card's dismiss button to the adapter for its PollFilter.
 */
class NotificationDismissListener implements View.OnClickListener {
    final PollFilter notification;
    final NotificationAdapter adapter;

    NotificationDismissListener(NotificationAdapter adapter, PollFilter notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        adapter.dismissNotification(notification);
    }
}
