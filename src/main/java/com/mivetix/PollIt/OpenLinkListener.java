/*
 * Button handler that opens the URL held by a card message runnable, using the fragment reached
 * through its loader.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class OpenLinkListener implements SimpleColorButtonListener {
    final CardMessageRunnable runnable;

    OpenLinkListener(CardMessageRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        // url is read at click time, not at construction.
        runnable.loader.fragment.openUrl(runnable.url);
    }
}
