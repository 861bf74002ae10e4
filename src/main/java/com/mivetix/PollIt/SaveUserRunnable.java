/*
 * Saves the signed-in user to the app preferences and moves on to the home pager. It stores the
 * activity's user id and the name, counts this run, commits, then starts ScreenSlidePagerActivity
 * and finishes the current activity.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class SaveUserRunnable implements Runnable {
    final GuestCheckRunnable ownerRunnable;
    final String userName;

    SaveUserRunnable(GuestCheckRunnable owner, String userName) {
        this.ownerRunnable = owner;
        this.userName = userName;
    }

    @Override
    public void run() {
        SharedPreferences preferences = ownerRunnable.activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("userID", ownerRunnable.activity.userId);
        editor.putString("username", userName);
        // runCount reads as 0 when absent, so the first save stores 1.
        editor.putInt("runCount", preferences.getInt("runCount", 0) + 1);
        // commit writes synchronously, so the values are stored before the next screen starts.
        editor.commit();
        Intent homeActivityIntent = new Intent(ownerRunnable.activity, ScreenSlidePagerActivity.class);
        ownerRunnable.activity.startActivity(homeActivityIntent);
        ownerRunnable.activity.finish();
    }
}
