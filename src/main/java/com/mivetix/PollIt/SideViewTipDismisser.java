/*
 * Button listener that, when clicked, stores true under sideViewTipDismissed in the given
 * preferences and then hides the notification card.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class SideViewTipDismisser implements SimpleColorButtonListener {

    final ProfileFragment fragment;
    final SharedPreferences preferences;
    final NotificationCard callback;

    SideViewTipDismisser(ProfileFragment profileFragment, SharedPreferences sharedPreferences, NotificationCard notificationCard) {
        fragment = profileFragment;
        preferences = sharedPreferences;
        callback = notificationCard;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sideViewTipDismissed", true);
        // commit writes synchronously on the calling thread, so the flag is saved before
        // hideContent runs.
        editor.commit();

        callback.hideContent();
    }
}
