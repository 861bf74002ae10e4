/*
 * Replaces the login screen with ServiceUnavailableActivity and sets the noInternet extra to true.
 * ServiceDownRunnable starts the same screen without this extra.
 */
package com.mivetix.PollIt;

import android.content.Intent;

class NoInternetRunnable implements Runnable {

    final ServiceCheckTask checkTask;

    NoInternetRunnable(ServiceCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(checkTask.activity, ServiceUnavailableActivity.class);
        intent.putExtra("noInternet", true);
        checkTask.activity.startActivity(intent);
        checkTask.activity.finish();
    }
}
