/*
 * Relays touches on a card's menu button to NotificationAdapter.touchMenu along with that card's
 * item.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class NotificationMenuTouchListener implements View.OnTouchListener {
    final NotificationItem notification;
    final NotificationAdapter adapter;

    NotificationMenuTouchListener(NotificationAdapter adapter, NotificationItem notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        adapter.touchMenu(notification, view);
        // Consuming the event sends the whole gesture here, so the down, each move and the up all
        // relay.
        return true;
    }
}
