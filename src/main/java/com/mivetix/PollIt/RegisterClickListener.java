/*
 * On click, disables the sign-up button so it can't be pressed twice, and starts
 * RegisterDelayRunnable on a new thread to run the registration steps.
 */
package com.mivetix.PollIt;

import mivetix.SimpleButton;
import mivetix.SimpleButtonListener;

class RegisterClickListener implements SimpleButtonListener {
    final UpgradeGuest activity;
    RegisterClickListener(UpgradeGuest activity){
        this.activity=activity;
    }

    @Override
    public void onButtonClick(SimpleButton button){
        activity.signUpButton.setButtonEnabled(false);

        new Thread(new RegisterDelayRunnable(this)).start();
    }
}
