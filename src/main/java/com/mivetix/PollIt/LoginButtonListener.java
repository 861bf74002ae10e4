/*
 * On click, disables the login button so repeated taps do not start more flows. It then runs
 * LoginFlowRunnable on a new thread.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

class LoginButtonListener implements mivetix.SimpleColorButtonListener {

    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    //starts login process
    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        activity.loginButton.setButtonEnabled(false);
        new Thread(new LoginFlowRunnable(this)).start();
    }

}
