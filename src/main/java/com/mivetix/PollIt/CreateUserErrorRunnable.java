/*
 * Shows a failed sign-up on the UI thread: it ends the login screen's loading state and puts a
 * message in its login label.
 */
package com.mivetix.PollIt;

import android.view.View;

class CreateUserErrorRunnable implements Runnable {
    final String response;
    final CreateUserThread ownerThread;

    CreateUserErrorRunnable(CreateUserThread owner, String response) {
        this.ownerThread = owner;
        this.response = response;
    }

    @Override
    public void run() {
        ownerThread.activity.setLoadingState(false);
        // A reply of exists gets a fixed text; any other reply, empty or false included, is shown
        // in the label exactly as it came.
        if (response.equals("exists")){
            ownerThread.activity.loginMessage.setText("Username already exists.");
            ownerThread.activity.loginMessage.setVisibility(View.VISIBLE);
        }
        else if (response.equals("") || response.equals("false")){
            ownerThread.activity.loginMessage.setText(response);
            ownerThread.activity.loginMessage.setVisibility(View.VISIBLE);
        } else {
            ownerThread.activity.loginMessage.setText(response);
            ownerThread.activity.loginMessage.setVisibility(View.VISIBLE);
        }
    }
}
