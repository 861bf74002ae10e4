/*
 * Button handler that opens the store page for the card message's appPackage, using the loader's
 * fragment.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class OpenMarketPageListener implements SimpleColorButtonListener {
    final CardMessageRunnable runnable;

    OpenMarketPageListener(CardMessageRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        // appPackage is read at click time, so the runnable's current value is used.
        runnable.loader.fragment.openMarketPage(runnable.appPackage);
    }
}
