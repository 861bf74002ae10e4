/*
 * Dialog callback for the banned notice. It reaches an activity through BannedRunnable's
 * checkTask.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.net.Uri;

//Contact Us opens the developer page; Dismiss does nothing
class BannedDialogListener implements DialogCallback {

    final BannedRunnable banned;

    BannedDialogListener(BannedRunnable banned) {
        this.banned = banned;
    }

    @Override
    public void onConfirm() {
        try {
            // The catch covers a device with no app to open the link; in that case the error is
            // only logged.
            banned.checkTask.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://polls.example/PollIt/Developer")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }
}
