/*
 * After a successful login, calls registerDevice on the login activity from the UI thread.
 */
package com.mivetix.PollIt;

class LoginSuccessRunnable implements Runnable {
    final LoginThread thread;

    LoginSuccessRunnable(LoginThread owner) {
        this.thread = owner;
    }

    @Override
    public void run() {
        thread.activity.registerDevice();
    }
}
