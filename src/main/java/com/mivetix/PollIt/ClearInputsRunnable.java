package com.mivetix.PollIt;

class ClearInputsRunnable implements Runnable {

    final PostAgreeRunnable flow;

    ClearInputsRunnable(PostAgreeRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        UiUtils.hideKeyboard(flow.listener.clickListener.activity, flow.listener.clickListener.activity.findViewById(R.id.usernameInput));
        UiUtils.hideKeyboard(flow.listener.clickListener.activity, flow.listener.clickListener.activity.findViewById(R.id.passwordInput));
    }
}
