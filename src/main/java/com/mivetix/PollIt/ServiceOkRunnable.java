/*
 * Runs on the UI thread once the service check succeeds. It loads the saved user ID from
 * PollCatPreferences into the activity.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

class ServiceOkRunnable implements Runnable {

    final ServiceCheckTask checkTask;

    ServiceOkRunnable(ServiceCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    //continue with the stored user, or show the login form if none is stored
    @Override
    public void run() {
        SharedPreferences preferences = checkTask.activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);

        // -1 is returned when no userID is stored, and it serves as the no-user marker.
        checkTask.activity.userId = preferences.getLong("userID", -1);

        if (checkTask.activity.userId != -1) {
            checkTask.activity.registerDevice();
        } else {
            // The logo is shrunk to 100dp square before the login form is shown. The layout params
            // are changed in place, so the new size takes effect on the next layout pass.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkTask.activity.findViewById(R.id.loadingLogo).getLayoutParams();
            params.width = (int) checkTask.activity.dpToPx(100);
            params.height = (int) checkTask.activity.dpToPx(100);

            checkTask.activity.findViewById(R.id.loginContainer).setVisibility(View.VISIBLE);
        }
    }
}
