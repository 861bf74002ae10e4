/*
 * Closes the GuidelinesActivity when its SimpleColorButton is clicked.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

class FinishButtonListener implements mivetix.SimpleColorButtonListener {

    final GuidelinesActivity activity;

    FinishButtonListener(GuidelinesActivity activity) {
        this.activity = activity;
    }

    //finish activity
    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        activity.finish();
    }
}
