/*
 * Logs a user in off the UI thread and hands the outcome back to LoginActivity through one of
 * three runnables. A reply starting with true carries the user id right after that prefix. The id
 * is stored on the activity, and the username is fetched into UiUtils before success is posted.
 * Any other reply posts the failure runnable.
 */
package com.mivetix.PollIt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoginThread extends Thread {
    String userName = "";
    String password = "";
    final LoginActivity activity;

    public LoginThread(LoginActivity activity, String userName, String password) {
        this.activity = activity;
        this.password = password;
        this.userName = userName;
    }

    @Override
    public void run() {
        String query = "query=login&userName="+encodeParam(userName)+"&password="+encodeParam(password);
        String data = ApiClient.requestUser(query);
        System.out.println(data+"RESPONSE!");
        if (data.startsWith("true")){
            try{
                int index = data.indexOf("true");
                // Example: a reply of true42 gives index 0 and id 42; a non-numeric tail makes
                // parseLong throw, which posts LoginErrorRunnable.
                String id = data.substring(index+"true".length(), data.length());
                activity.userId = Long.parseLong(id);
                query = "query=getUsername&userID="+ activity.userId;
                data = ApiClient.requestUser(query);
                UiUtils.defaultUsername = data;
                UiUtils.isOffline = UiUtils.defaultUsername.equals("PollAdmin");
                activity.runOnUiThread(new LoginSuccessRunnable(this));
            }
            catch(Exception e){
                activity.runOnUiThread(new LoginErrorRunnable(this));
            }
        } else {
            activity.runOnUiThread(new LoginFailedRunnable(this));
        }
        // Cleared on every path, after the outcome has been posted.
        activity.isSigningIn = false;
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
