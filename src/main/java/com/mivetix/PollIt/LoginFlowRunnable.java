/*
 * Hides the keyboard on the UI thread and waits 300 ms on this worker thread, so the keyboard can
 * close first. It then runs SignUpSubmitRunnable on the UI thread.
 */
package com.mivetix.PollIt;

class LoginFlowRunnable implements Runnable {

    final LoginButtonListener listener;

    LoginFlowRunnable(LoginButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(new LoginHideKeyboardRunnable(this));

        try {
            Thread.sleep(300);
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener.activity.runOnUiThread(new SignUpSubmitRunnable(this));
    }
}
