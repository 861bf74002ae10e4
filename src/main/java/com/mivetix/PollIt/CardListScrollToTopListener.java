/*
 * Click handler for the profile fragment's scroll-to-top button. It acts on the fragment's
 * cardList and scrollToTopButton, so both must be set before the button can be tapped.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class CardListScrollToTopListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    CardListScrollToTopListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // Jumps to the first card. The button is hidden because the list is then already at the
        // top.
        fragment.cardList.setSelection(0);
        fragment.scrollToTopButton.setVisibility(View.GONE);
    }
}
