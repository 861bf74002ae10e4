/*
 * Sends a guest user to the UpgradeGuest screen and finishes LoginActivity so it is not left on
 * the back stack.
 */
package com.mivetix.PollIt;

import android.content.Intent;

class UpgradeGuestRunnable implements Runnable {

    final GuestCheckRunnable checkTask;

    UpgradeGuestRunnable(GuestCheckRunnable checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(checkTask.activity, UpgradeGuest.class);
        checkTask.activity.startActivity(intent);
        checkTask.activity.finish();
    }
}
