/*
 * Runs on the UI thread when a login reply said true but the id or username step then failed,
 * ending the loading state with a retry message.
 */
package com.mivetix.PollIt;

import android.view.View;

class LoginErrorRunnable implements Runnable {
    final LoginThread thread;

    LoginErrorRunnable(LoginThread owner) {
        this.thread = owner;
    }

    @Override
    public void run() {
        thread.activity.setLoadingState(false);
        thread.activity.loginMessage.setText("Something went wrong, try logging in again.");
        thread.activity.loginMessage.setVisibility(View.VISIBLE);
    }
}
