/*
 * Writes the fragment's notification count onto the orange button and enables the button only when
 * the count is above zero.
 */
package com.mivetix.PollIt;

class NotificationCountUpdater implements Runnable {
    final NotificationCountLoader loader;

    NotificationCountUpdater(NotificationCountLoader _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Singular label only for exactly one: a count of 1 gives "1 Notification", while 0 or 3
        // give "0 Notifications" or "3 Notifications".
        loader.fragment.orangeButton.setButtonText(loader.fragment.notificationCount + (loader.fragment.notificationCount == 1 ? " Notification" : " Notifications"));
        loader.fragment.orangeButton.setButtonEnabled(loader.fragment.notificationCount > 0);
    }
}
