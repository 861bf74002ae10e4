/*
 * Detaches the fragment's notification card from its container, then clears the card's loading
 * flag, reaching both through the loader.
 */
package com.mivetix.PollIt;

class CardHideRunnable implements Runnable {
    final CardMessageLoader loader;

    CardHideRunnable(CardMessageLoader _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.fragment.cardContainer.removeView(loader.fragment.notificationCard);
        loader.fragment.notificationCard.setLoading(false);
    }
}
