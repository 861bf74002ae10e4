/*
 * Replaces the login screen with ServiceUnavailableActivity without the noInternet extra. It
 * finishes LoginActivity so that back does not return to it.
 */
package com.mivetix.PollIt;

import android.content.Intent;

class ServiceDownRunnable implements Runnable {

    final ServiceCheckTask checkTask;

    ServiceDownRunnable(ServiceCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(checkTask.activity, ServiceUnavailableActivity.class);
        checkTask.activity.startActivity(intent);
        checkTask.activity.finish();
    }
}
