/*
 * Touch listener bound to a Notification that forwards only the start of each touch to
 * notifyListeners and leaves the event to the view.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notifies the Notification screen's listeners as a touch begins.
 */
class MoreMenuTouchListener implements View.OnTouchListener {
    final Notification notification;

    MoreMenuTouchListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Fires only on ACTION_DOWN, so one gesture notifies once.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch listeners run before the view's own touch handling, so the listeners are
            // notified first.
            notification.notifyListeners();
        }
        // Returning false leaves the event unconsumed for the view's own handling.
        return false;
    }
}
