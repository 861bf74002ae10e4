/*
 * Click handler for the new-profile tip card. It records in shared preferences that the tip was
 * dismissed, then hides the card's content.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class NewProfileTipDismissListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;
    final SharedPreferences prefs;
    final NotificationCard tipView;

    NewProfileTipDismissListener(ProfileFragment _fragment, SharedPreferences _prefs, NotificationCard _tipView) {
        fragment = _fragment;
        prefs = _prefs;
        tipView = _tipView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("newProfileTipDismissed", true);
        // commit writes synchronously, so newProfileTipDismissed is stored as true before the card
        // hides, and later reads of that key see it.
        edit.commit();
        tipView.hideContent();
    }
}
