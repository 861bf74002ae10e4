/*
 * Runnable that labels the fragment's orange button with the notification count and enables it
 * only for a count above zero.
 */
package com.mivetix.PollIt;

class NotificationButtonUpdater implements Runnable {
    final ProfileLoadRunnable loader;

    NotificationButtonUpdater(ProfileLoadRunnable profileLoadRunnable) {
        loader = profileLoadRunnable;
    }

    @Override
    public void run() {
        // Example: 1 gives "1 Notification"; 0 gives "0 Notifications" and a disabled button.
        loader.fragment.orangeButton.setButtonText(new StringBuilder().append(loader.fragment.notificationCount).append(loader.fragment.notificationCount == 1 ? " Notification" : " Notifications").toString());
        loader.fragment.orangeButton.setButtonEnabled(loader.fragment.notificationCount > 0);
    }
}
