package com.mivetix.PollIt;

import android.content.DialogInterface;
import android.content.SharedPreferences;

// Dialog click listener that shows the new profile tip while its card has not been dismissed
class NewProfileTipListener implements DialogInterface.OnClickListener {
    final ScreenSlidePagerActivity activity;

    NewProfileTipListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences pref = activity.getSharedPreferences("PollCatPreferences", 0);
        // Acts only while the profile's tip card (TipDismissListener2) is not dismissed.
        if (!pref.getBoolean("newProfileTipDismissed", false)) {
            LoadingDialog dialog2 = new LoadingDialog(activity);
            dialog2.setMessage("Welcome to your new profile! Scroll down to view some tips.");
            dialog2.setOkText("Ok");
            dialog2.setDismissVisible(false);
            dialog2.addCallback(new NewProfileTipDialogCallback(this));
            dialog2.show();
        }
    }
}
