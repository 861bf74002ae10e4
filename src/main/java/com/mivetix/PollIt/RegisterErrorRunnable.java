/*
 * Runs on the UI thread to end the loading state and show why registration failed.
 */
package com.mivetix.PollIt;

import android.view.View;

class RegisterErrorRunnable implements Runnable {
    final RegisterThread thread;

    final String response;

    RegisterErrorRunnable(RegisterThread thread, String response) {
        this.thread = thread;
        this.response = response;
    }

    public void run() {
        thread.activity.setLoading(false);

        // Maps the server reply to a message. "exists" means the name is taken, an empty or
        // "false" reply gets a generic retry message, and any other reply is shown as it is.
        if (response.equals("exists")) {
            thread.activity.loginMessage.setText("Username already exists.");
            thread.activity.loginMessage.setVisibility(View.VISIBLE);
        } else if (response.equals("") || response.equals("false")) {
            thread.activity.loginMessage.setText("Something went wrong... Try registering again.");
            thread.activity.loginMessage.setVisibility(View.VISIBLE);
        } else {
            thread.activity.loginMessage.setText(response);
            thread.activity.loginMessage.setVisibility(View.VISIBLE);
        }
    }
}
