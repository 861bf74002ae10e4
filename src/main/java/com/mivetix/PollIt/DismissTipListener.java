/*
 * Dismiss handler for the one-time tip card in the poll list; it stores a flag so PollListFragment
 * no longer adds the tip, then hides the card.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class DismissTipListener implements SimpleColorButtonListener{

    final PollListFragment fragment;
    final SharedPreferences preferences;
    final NotificationCard tipView;

    DismissTipListener(PollListFragment fragment, SharedPreferences preferences, NotificationCard tipView){
        this.fragment=fragment;
        this.preferences=preferences;
        this.tipView=tipView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("didShowMostPopularTip",true);
        // commit writes synchronously, so the flag is stored before the card hides.
        editor.commit();
        tipView.hideContent();
    }
}
