package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class TipDismissListener2 implements SimpleColorButtonListener {
    final ProfileFragment fragment;
    final SharedPreferences prefs;
    final NotificationCard tipView;

    TipDismissListener2(ProfileFragment _fragment, SharedPreferences _prefs, NotificationCard _tipView) {
        fragment = _fragment;
        prefs = _prefs;
        tipView = _tipView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("newProfileTipDismissed", true);
        edit.commit();
        tipView.hideContent();
    }
}
