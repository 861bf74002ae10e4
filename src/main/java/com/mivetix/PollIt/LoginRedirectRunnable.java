/*
 * Runs on the UI thread once ServiceChecker sees the service reply "true". It opens the login
 * screen and finishes the waiting activity.
 */
package com.mivetix.PollIt;

import android.content.Intent;

class LoginRedirectRunnable implements Runnable {
    final ServiceChecker checker;

    LoginRedirectRunnable(ServiceChecker checker) {
        this.checker = checker;
    }

    public void run() {
        Intent intent = new Intent(checker.activity, LoginActivity.class);
        checker.activity.startActivity(intent);

        //close activity
        checker.activity.finish();
    }
}
