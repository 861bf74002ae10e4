/*
 * Permanently dismisses the follow click tip card. It writes the flag to the SharedPreferences it
 * was given, then hides the card's content.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;

//OnClickListener that is activated when the user tries to dismiss the follow click tip
class TipDismissClickListener implements mivetix.SimpleColorButtonListener {

    final PollsFragment fragment;

    final SharedPreferences preferences;

    final NotificationCard tip;

    TipDismissClickListener(PollsFragment fragment, SharedPreferences preferences, NotificationCard tip) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.tip = tip;
    }

    //set the "userFollowClickTipDismissed" preference to true so we don't show the tip again, then hide it
    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("userFollowClickTipDismissed", true);
        // commit writes synchronously, so the flag is saved before the tip is hidden.
        editor.commit();
        tip.hideContent();
    }
}
