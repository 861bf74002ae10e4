package com.mivetix.PollIt;

// Background task that asks the server whether the current user has an email address.
// The server will return a string of "true" or "false". True meaning they have
// already specified an email and false meaning they have not
class EmailCheckRunnable implements Runnable {
    final ScreenSlidePagerActivity activity;

    EmailCheckRunnable(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    /**
     * Runs off the UI thread for the server request. The response string is handed unchanged to
     * the UI thread.
     */
    @Override
    public void run() {
        // check if the user already has an email or not
        String emailCheckResponse = ApiClient.requestUser("query=doesUserHaveEmail&userID=" + activity.userId);

        // notify the UI thread that we are done checking for an email
        activity.runOnUiThread(new EmailCheckDoneRunnable(this, emailCheckResponse));
    }
}
