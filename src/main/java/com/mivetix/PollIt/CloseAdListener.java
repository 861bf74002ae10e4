/*
 * Closes the ad screen: a click on the color button finishes the AdActivity passed to the
 * constructor.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

class CloseAdListener implements mivetix.SimpleColorButtonListener {
    final AdActivity activity;

    CloseAdListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton simpleColorButton) {
        activity.finish();
    }
}
