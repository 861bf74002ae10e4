/*
 * Runs on the UI thread after the sign-up agreement is accepted. It creates an account from the
 * typed username and password, guarded by the activity's isSigningIn flag.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.EditText;

class SubmitLoginRunnable implements Runnable {

    final PostAgreeRunnable flow;

    SubmitLoginRunnable(PostAgreeRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        // While the flag is set, a second run does nothing at all.
        if (!flow.listener.clickListener.activity.isSigningIn) {
            flow.listener.clickListener.activity.isSigningIn = true;

            EditText inputText = (EditText) flow.listener.clickListener.activity.findViewById(R.id.usernameInput);
            // The username is trimmed, and the password is kept exactly as typed. A password made
            // only of spaces is still rejected below.
            String username = inputText.getText().toString().trim();
            inputText = (EditText) flow.listener.clickListener.activity.findViewById(R.id.passwordInput);
            String password = inputText.getText().toString();
            if (!username.trim().equals("") && !password.trim().equals("")) {
                flow.listener.clickListener.activity.setLoadingState(true);
                // The loading state is shown before CreateUserThread starts its network work.
                new CreateUserThread(flow.listener.clickListener.activity, username, password).start();
            } else {
                // The flag is cleared on invalid input so the user can fix the fields and submit
                // again. For example, a username of "  " fails the check and shows the message.
                flow.listener.clickListener.activity.isSigningIn = false;
                flow.listener.clickListener.activity.loginMessage.setText("Fill out a username and password.");
                flow.listener.clickListener.activity.loginMessage.setVisibility(View.VISIBLE);
                flow.listener.clickListener.activity.setLoadingState(false);
            }
        }
    }
}
