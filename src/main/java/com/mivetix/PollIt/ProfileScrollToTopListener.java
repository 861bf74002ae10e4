/*
 * Button handler that jumps the profile's card list to its first row, then hides the scroll-to-top
 * button itself.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class ProfileScrollToTopListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    ProfileScrollToTopListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // setSelection jumps straight to the row without smooth scrolling.
        fragment.cardList.setSelection(0);
        fragment.scrollToTopButton.setVisibility(View.GONE);
    }
}
