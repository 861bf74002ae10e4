/*
 * Looks up the stored user's username off the UI thread. Exactly "Guest" routes to the upgrade
 * screen; any other reply, including the "" from a failed request, is saved as the username.
 */
package com.mivetix.PollIt;

class GuestCheckRunnable implements Runnable {

    final LoginActivity activity;

    GuestCheckRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String response = ApiClient.requestUser("query=getUsername&userID=" + activity.userId);
        if (response.equals("Guest")) {
            activity.runOnUiThread(new UpgradeGuestRunnable(this));
        } else {
            activity.runOnUiThread(new SaveUserRunnable(this, response));
        }
    }
}
