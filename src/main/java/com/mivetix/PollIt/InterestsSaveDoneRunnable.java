/*
 * Run on the UI thread after InterestsSaver's request returns; hides its loading dialog.
 */
package com.mivetix.PollIt;

class InterestsSaveDoneRunnable implements Runnable {
    final InterestsSaver task;

    InterestsSaveDoneRunnable(InterestsSaver interestsSaver) {
        task = interestsSaver;
    }

    public void run() {
        task.dialog.hide();
    }
}
