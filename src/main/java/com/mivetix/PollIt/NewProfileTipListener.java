package com.mivetix.PollIt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

// Dialog click listener that shows the new profile tip while its card has not been dismissed
class NewProfileTipListener implements DialogInterface.OnClickListener {
    final ScreenSlidePagerActivity activity;

    NewProfileTipListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences pref = activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        // Acts only while the profile's tip card (NewProfileTipDismissListener) is not dismissed.
        if (!pref.getBoolean("newProfileTipDismissed", false)) {
            LoadingDialog tipDialog = new LoadingDialog(activity);
            tipDialog.setMessage("Welcome to your new profile! Scroll down to view some tips.");
            tipDialog.setOkText("Ok");
            tipDialog.setDismissVisible(false);
            tipDialog.addCallback(new NewProfileTipDialogCallback(this));
            tipDialog.show();
        }
    }
}
