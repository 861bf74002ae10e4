package com.mivetix.PollIt;

import android.content.DialogInterface;
import android.content.SharedPreferences;

// Dialog click listener that prepares the new profile tip if it has not been shown yet
class NewProfileTipListener implements DialogInterface.OnClickListener {
    final ScreenSlidePagerActivity activity;

    NewProfileTipListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences pref = activity.getSharedPreferences("PollCatPreferences", 0);
        // Acts only while "didShowNewProfileTip" is unset. This listener never writes that flag.
        if (!pref.getBoolean("didShowNewProfileTip", false)) {
            LoadingDialog dialog2 = new LoadingDialog(activity);
            dialog2.setMessage("Welcome to your new profile! Scroll down to view some tips.");
            dialog2.setOkText("Ok");
            dialog2.setDismissVisible(false);
            dialog2.addCallback(new NewProfileTipDialogCallback(this));
        }
    }
}
