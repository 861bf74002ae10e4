/*
 * Jumps the poll list to its first row and hides the floating scroll-to-top button, which
 * ScrollTranslationListener brings back on later scrolling.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ScrollToTopClickListener implements SimpleColorButtonListener{
    final PollListFragment fragment;

    ScrollToTopClickListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        fragment.listView.setSelection(0);
        fragment.scrollToTopButton.setVisibility(View.GONE);
    }
}
