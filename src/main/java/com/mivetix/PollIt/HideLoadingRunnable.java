/*
 * Hides the footer loading card of the loader's fragment; posted to the UI thread when a load ends
 * without showing messages.
 */
package com.mivetix.PollIt;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final LoadMessagesRunnable loader;

    HideLoadingRunnable(LoadMessagesRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.refreshCard.setVisibility(View.GONE);
    }
}
