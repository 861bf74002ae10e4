package com.mivetix.PollIt;

import android.content.SharedPreferences;
import android.view.View;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class CardDismissListener implements SimpleColorButtonListener {
    final CardMessageRunnable runnable;
    final SharedPreferences prefs;

    CardDismissListener(CardMessageRunnable _runnable, SharedPreferences _prefs) {
        runnable = _runnable;
        prefs = _prefs;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        runnable.loader.fragment.notificationCard.setVisibility(View.GONE);
        final SharedPreferences.Editor edit = prefs.edit();
        // The key is the fixed prefix plus cardId, so a card with a new id from the server shows
        // again; commit writes synchronously.
        edit.putBoolean("didShowCardMessageForID" + runnable.cardId, true);
        edit.commit();
    }
}
