/*
 * Runs on the UI thread and shows the banned dialog, using the server's reply as the reason and
 * offering Contact Us or Dismiss.
 */
package com.mivetix.PollIt;

import android.view.View;

class BannedRunnable implements Runnable {

    final BanCheckRunnable checkTask;

    final String reason;

    BannedRunnable(BanCheckRunnable checkTask, String reason) {
        this.checkTask = checkTask;
        this.reason = reason;
    }

    //shows dialog to contact us if banned
    @Override
    public void run() {
        LoadingDialog dialog = new LoadingDialog(checkTask.activity);
        dialog.setMessage("Your device has been banned for violating our terms of use.\n\nReason: " + reason);
        dialog.setOkText("Contact Us");
        dialog.setDismissText("Dismiss");
        dialog.addCallback(new BannedDialogListener(this));
        dialog.show();
        // Clearing the loading state and swapping the logo for the login container leaves a usable
        // login form behind the dialog.
        checkTask.activity.setLoadingState(false);
        checkTask.activity.findViewById(R.id.titleLogo).setVisibility(View.GONE);
        checkTask.activity.findViewById(R.id.loginContainer).setVisibility(View.VISIBLE);
    }
}
