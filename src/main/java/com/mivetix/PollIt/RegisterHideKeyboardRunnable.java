/*
 * Hides the soft keyboard for the registration screen's username and password inputs. It reaches
 * the activity through the delay runnable's listener, taking the same steps
 * LoginHideKeyboardRunnable takes for login.
 */
package com.mivetix.PollIt;

class RegisterHideKeyboardRunnable implements Runnable {
    final RegisterDelayRunnable runnable;

    RegisterHideKeyboardRunnable(RegisterDelayRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Hides the keyboard for both fields. Their text is left untouched.
     */
    public void run() {
        UiUtils.hideKeyboard(runnable.listener.activity, runnable.listener.activity.findViewById(R.id.usernameInput));
        UiUtils.hideKeyboard(runnable.listener.activity, runnable.listener.activity.findViewById(R.id.passwordInput));
    }
}
