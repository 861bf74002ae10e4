package com.mivetix.PollIt;

class NotificationButtonUpdater implements Runnable {
    final ProfileLoadRunnable holder;

    NotificationButtonUpdater(ProfileLoadRunnable profileLoadRunnable) {
        holder = profileLoadRunnable;
    }

    @Override
    public void run() {
        // Singular only for exactly one, as in "1 Notification" but "0 Notifications". The button
        // is disabled at zero.
        holder.fragment.orangeButton.setButtonText(new StringBuilder().append(holder.fragment.notificationCount).append(holder.fragment.notificationCount == 1 ? " Notification" : " Notifications").toString());
        holder.fragment.orangeButton.setButtonEnabled(holder.fragment.notificationCount > 0);
    }
}
