package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class ResetButtonListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    ResetButtonListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        fragment.cardList.setSelection(0);
        fragment.scrollToTopButton.setVisibility(View.GONE);
    }
}
