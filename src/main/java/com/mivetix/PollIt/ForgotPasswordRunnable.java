/*
 * Posts the password reset request for the given username on a worker thread. The reply is only
 * printed, so the UI gets no result from this task.
 */
package com.mivetix.PollIt;

class ForgotPasswordRunnable implements Runnable {

    final LoginActivity activity;

    final String username;

    ForgotPasswordRunnable(LoginActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    //sends the reset password request to the server
    @Override
    public void run() {
        String response = ApiClient.requestUser("query=forgotPassword&username=" + ApiClient.urlEncode(username));
        System.out.println("FORGET: " + response);
    }
}
