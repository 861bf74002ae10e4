/*
 * Checks the username and password fields on the UI thread and, if both are filled, starts a
 * RegisterThread. The activity's submitting flag blocks a second submission until the validation
 * below or the thread resets it.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.EditText;

class RegisterSubmitRunnable implements Runnable {
    final RegisterDelayRunnable runnable;

    RegisterSubmitRunnable(RegisterDelayRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        if (!runnable.listener.activity.submitting) {
            runnable.listener.activity.submitting = true;

            // The username is trimmed before it is sent, but the password is sent as typed, so
            // spaces inside a password are kept.
            String username = ((EditText) runnable.listener.activity.findViewById(R.id.usernameInput)).getText().toString().trim();
            String password = ((EditText) runnable.listener.activity.findViewById(R.id.passwordInput)).getText().toString();

            // A password made only of spaces is rejected here, even though a valid password is
            // never trimmed.
            if (username.trim().equals("") || password.trim().equals("")) {
                runnable.listener.activity.submitting = false;
                runnable.listener.activity.loginMessage.setText("Fill out a username and password.");
                runnable.listener.activity.loginMessage.setVisibility(View.VISIBLE);
                runnable.listener.activity.setLoading(false);
            } else {
                runnable.listener.activity.setLoading(true);

                RegisterThread thread = new RegisterThread(runnable.listener.activity, username, password);
                thread.start();
            }
        }
    }
}
