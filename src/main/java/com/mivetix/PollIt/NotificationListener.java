package com.mivetix.PollIt;

import android.view.View;

/**
 * Receives actions from NotificationAdapter cards, each with the card's PollFilter.
 */
public interface NotificationListener {

    public void onMenuTouch(PollFilter pollFilter, View view);

    public void onPositive(PollFilter pollFilter);

    public void onDismiss(PollFilter pollFilter);
}
