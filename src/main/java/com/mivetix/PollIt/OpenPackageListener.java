package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class OpenPackageListener implements SimpleColorButtonListener {
    final CardMessageRunnable runnable;

    OpenPackageListener(CardMessageRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        runnable.loader.fragment.openUrl(runnable.toUrl);
    }
}
