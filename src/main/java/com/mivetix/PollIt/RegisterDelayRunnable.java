/*
 * Posts RegisterHideKeyboardRunnable to the UI thread, waits 300 ms off it, then posts the submit
 * step. An interrupted sleep still goes on to submit.
 */
package com.mivetix.PollIt;

class RegisterDelayRunnable implements Runnable {
    final RegisterClickListener listener;

    RegisterDelayRunnable(RegisterClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.runOnUiThread(new RegisterHideKeyboardRunnable(this));

        try {
            Thread.sleep(300);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        listener.activity.runOnUiThread(new RegisterSubmitRunnable(this));
    }
}
