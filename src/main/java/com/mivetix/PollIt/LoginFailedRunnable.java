/*
 * Runs on the UI thread after a rejected login: ends the loading state, shows the
 * wrong-credentials text, and swaps the info label for the forgot-password link.
 */
package com.mivetix.PollIt;

import android.view.View;

class LoginFailedRunnable implements Runnable {
    final LoginThread thread;

    LoginFailedRunnable(LoginThread owner) {
        this.thread = owner;
    }

    @Override
    public void run() {
        thread.activity.setLoadingState(false);
        thread.activity.loginMessage.setText("Incorrect username or password.");
        thread.activity.loginMessage.setVisibility(View.VISIBLE);
        thread.activity.findViewById(R.id.infoLabel).setVisibility(View.GONE);
        thread.activity.findViewById(R.id.forgotPasswordLabel).setVisibility(View.VISIBLE);
    }
}
