/*
 * Finishes the Notification screen by calling its finish() each time the attached SimpleButton is
 * clicked.
 */
package com.mivetix.PollIt;

import mivetix.SimpleButton;
import mivetix.SimpleButtonListener;

class CloseButtonListener implements SimpleButtonListener {
    final Notification notification;

    CloseButtonListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public void onButtonClick(SimpleButton simpleButton) {
        notification.finish();
    }
}
