package com.mivetix.PollIt;

class ClearLoginInputsRunnable implements Runnable {

    final LoginFlowRunnable flow;

    ClearLoginInputsRunnable(LoginFlowRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        UiUtils.hideKeyboard(flow.listener.activity, flow.listener.activity.findViewById(R.id.usernameInput));
        UiUtils.hideKeyboard(flow.listener.activity, flow.listener.activity.findViewById(R.id.passwordInput));
    }
}
