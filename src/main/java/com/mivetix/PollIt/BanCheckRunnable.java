/*
 * Runs off the UI thread and asks the server whether this device or the stored user is banned. It
 * then either continues startup or posts the ban dialog to the UI thread.
 */
package com.mivetix.PollIt;

class BanCheckRunnable implements Runnable {

    final LoginActivity activity;

    final String deviceId;

    BanCheckRunnable(LoginActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    //sends request to check if user has been banned
    @Override
    public void run() {
        System.out.println("DEVICE ID: " + deviceId);

        String response = ApiClient.requestUser("query=isBanned&deviceID=" + deviceId + "&userID=" + activity.userId);
        // An empty reply, which a failed request also gives, counts as not banned. Any other text
        // is taken as the ban reason.
        if (response.equals("") || response.equals("false")) {
            activity.startBackgroundTask();
        } else {
            activity.runOnUiThread(new BannedRunnable(this, response));
        }
    }
}
