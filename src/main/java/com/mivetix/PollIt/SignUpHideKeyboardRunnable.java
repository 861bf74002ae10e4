/*
 * Closes the soft keyboard for the username and password inputs. It reaches the activity through
 * the PostAgreeRunnable flow's listener chain.
 */
package com.mivetix.PollIt;

class SignUpHideKeyboardRunnable implements Runnable {

    final PostAgreeRunnable flow;

    SignUpHideKeyboardRunnable(PostAgreeRunnable flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        UiUtils.hideKeyboard(flow.listener.clickListener.activity, flow.listener.clickListener.activity.findViewById(R.id.usernameInput));
        UiUtils.hideKeyboard(flow.listener.clickListener.activity, flow.listener.clickListener.activity.findViewById(R.id.passwordInput));
    }
}
