/*
 * Runs after the sign-up agreement is accepted. It hides the keyboard on the UI thread, waits 300
 * ms on this worker thread, then runs SubmitLoginRunnable on the UI thread.
 */
package com.mivetix.PollIt;

class PostAgreeRunnable implements Runnable {

    final SignUpAgreeListener listener;

    PostAgreeRunnable(SignUpAgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.clickListener.activity.runOnUiThread(new SignUpHideKeyboardRunnable(this));

        try {
            Thread.sleep(300);
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener.clickListener.activity.runOnUiThread(new SubmitLoginRunnable(this));
    }
}
