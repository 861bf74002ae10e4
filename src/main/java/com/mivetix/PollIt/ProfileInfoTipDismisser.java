/*
 * Button listener that, when clicked, stores true under profileInfoTipDismissed in the given
 * preferences and then hides the notification card.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ProfileInfoTipDismisser implements SimpleColorButtonListener {
    final ProfileFragment fragment;
    final SharedPreferences preferences;
    final NotificationCard callback;

    // Constructor
    ProfileInfoTipDismisser(ProfileFragment profileFragment, SharedPreferences sharedPreferences, NotificationCard notificationCard) {
        fragment = profileFragment;
        preferences = sharedPreferences;
        callback = notificationCard;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("profileInfoTipDismissed", true);
        // commit writes synchronously on the calling thread, so the flag is stored before the card
        // is hidden.
        editor.commit();
        callback.hideContent();
    }
}
