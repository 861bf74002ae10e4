/*
 * Signs a user up off the UI thread and, when the server accepts, goes straight on to log in with
 * the same name and password. A reply starting with true starts a LoginThread; anything else posts
 * a CreateUserErrorRunnable and clears the activity's signing-in flag.
 */
package com.mivetix.PollIt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CreateUserThread extends Thread{
    String userName = "";
    String password = "";
    final LoginActivity activity;

    public CreateUserThread(LoginActivity activity, String userName, String password)
    {
        this.activity = activity;
        this.password = password;
        this.userName = userName;
    }

    @Override
    public void run()
    {
        String query = "query=createUser&userName="+encodeParam(userName)+"&password="+encodeParam(password);
        String data = ApiClient.requestUser(query);

        if (data.startsWith("true"))
        {
            // isSigningIn stays set on this path; LoginThread clears it when it ends.
            new LoginThread(activity, userName, password).start();
        } else {
            activity.runOnUiThread(new CreateUserErrorRunnable(this, data));
            activity.isSigningIn = false;
        }
    }

    /**
     * For example a&b becomes a%26b, so a name or password holding & or = cannot split the query.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
