/*
 * Sends the create-user request for the guest's userId, with the name and password URL-encoded. A
 * reply starting with "true" opens the login screen and closes the activity. Any other reply is
 * shown through RegisterErrorRunnable, and submitting is cleared so the user can try again.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RegisterThread extends Thread {
    String password;
    String username;
    final UpgradeGuest activity;

    public RegisterThread(UpgradeGuest activity, String username, String password) {
        this.activity = activity;
        this.password = password;
        this.username = username;
    }

    public void run() {
        String response = ApiClient.requestUser("query=createUser&userName=" + encode(username) + "&password=" + encode(password) + "&userID=" + activity.userId);

        if (response.startsWith("true")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.runOnUiThread(new RegisterErrorRunnable(this, response));
            activity.submitting = false;
        }
    }

    /**
     * Java always supports UTF-8, so the checked exception cannot occur and is rethrown unchecked.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
