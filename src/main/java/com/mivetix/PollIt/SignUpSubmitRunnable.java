/*
 * Runs on the UI thread and starts a LoginThread with the username and password typed into the
 * form.
 */
package com.mivetix.PollIt;

import android.widget.EditText;

class SignUpSubmitRunnable implements Runnable {

    final LoginFlowRunnable flow;

    SignUpSubmitRunnable(LoginFlowRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        flow.listener.activity.setLoadingState(true);
        // isSigningIn blocks a second LoginThread while one is flagged as running, but the loading
        // state is shown on every call.
        if (!flow.listener.activity.isSigningIn) {
            flow.listener.activity.isSigningIn = true;
            // The username is not trimmed here, and empty fields are not checked before the thread
            // starts.
            String username = ((EditText) flow.listener.activity.findViewById(R.id.usernameInput)).getText().toString();
            String password = ((EditText) flow.listener.activity.findViewById(R.id.passwordInput)).getText().toString();
            new LoginThread(flow.listener.activity, username, password).start();
        }
    }
}
