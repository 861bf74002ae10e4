package com.mivetix.PollIt;

// Runnable to save the email address specified by the user
class EmailSaveRunnable implements Runnable {
    final EmailPromptCallback outer;

    EmailSaveRunnable(EmailPromptCallback emailPromptCallback) {
        outer = emailPromptCallback;
    }

    @Override
    public void run() {
        // query the server to save the users email
        ApiClient.requestUser("query=setUserEmail&userID=" + outer.outer.outer.activity.userId + "&email=" + ApiClient.urlEncode(outer.dialog.getInput()));
    }
}
