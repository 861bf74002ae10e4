/*
 * Button listener that, when clicked, stores true under postTipDismissed in the given preferences
 * and then hides the notification card.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class PostTipDismisser implements SimpleColorButtonListener {
    final ProfileFragment fragment;
    final SharedPreferences preferences;
    final NotificationCard callback;

    PostTipDismisser(ProfileFragment profileFragment, SharedPreferences sharedPreferences, NotificationCard notificationCard) {
        fragment = profileFragment;
        preferences = sharedPreferences;
        callback = notificationCard;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("postTipDismissed", true);
        // commit is synchronous, so the flag is written before the card hides.
        editor.commit();
        callback.hideContent();
    }
}
