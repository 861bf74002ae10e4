package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class OpenUrlListener implements SimpleColorButtonListener {
    final CardMessageRunnable runnable;

    OpenUrlListener(CardMessageRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        runnable.loader.fragment.openMarketPage(runnable.url);
    }
}
