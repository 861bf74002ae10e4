package com.mivetix.PollIt;

import android.view.View;

/**
 * Receives actions from NotificationAdapter cards, each with the card's NotificationItem.
 */
public interface NotificationListener {

    public void onMenuTouch(NotificationItem notification, View view);

    public void onPositive(NotificationItem notification);

    public void onDismiss(NotificationItem notification);
}
