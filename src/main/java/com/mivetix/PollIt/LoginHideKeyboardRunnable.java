/*
 * Hides the soft keyboard for the login screen's username and password inputs, reaching the
 * activity through the login flow's listener.
 */
package com.mivetix.PollIt;

class LoginHideKeyboardRunnable implements Runnable {

    final LoginFlowRunnable flow;

    LoginHideKeyboardRunnable(LoginFlowRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        UiUtils.hideKeyboard(flow.listener.activity, flow.listener.activity.findViewById(R.id.usernameInput));
        UiUtils.hideKeyboard(flow.listener.activity, flow.listener.activity.findViewById(R.id.passwordInput));
    }
}
