/*
 * Receives the answer from the sign-up agreement dialog. Confirming runs PostAgreeRunnable on a
 * new thread, because that runnable sleeps and must not block the UI thread.
 */
package com.mivetix.PollIt;

class SignUpAgreeListener implements DialogCallback {

    final SignUpClickListener clickListener;

    SignUpAgreeListener(SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //re-enables the sign up button if they cancel
    @Override
    public void onCancel() {
        clickListener.activity.signUpButton.setButtonEnabled(true);
    }

    //begins sign up process if they agree
    @Override
    public void onConfirm() {
        new Thread(new PostAgreeRunnable(this)).start();
    }
}
