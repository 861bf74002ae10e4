package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

// Sets a background preference that we have checked that a user has at least
// one email. If the user does not have one we must prompt them to enter one.
class EmailCheckDoneRunnable implements Runnable {
    final EmailCheckRunnable outer;
    final String resultText;


/*- Constructor ----------------------------------------------------*/

    EmailCheckDoneRunnable(EmailCheckRunnable emailCheckRunnable, String result) {
        outer = emailCheckRunnable;
        resultText = result;
    }

/*- Public Methods -------------------------------------------------*/

    public void run() {
        // check if we already have an email for this user
        if (resultText.equals("false")) {
            LoadingDialog dialog = new LoadingDialog(outer.activity);
            dialog.setInputVisible(true);
            dialog.setInputMode(1);
            dialog.setMessage("Just in case you forget your password provide an email address below so you can reset it. Your email will only be used in the event you request to change your password and will be kept private.");
            dialog.addCallback(new EmailPromptCallback(this, dialog));
            dialog.show();
        }

        // do not check for the email anymore
        SharedPreferences prefs = outer.activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("didCheckUserEmail", true);
        // apply() writes asynchronously, unlike the commit() calls elsewhere.
        edit.apply();
    }
}
