/*
 * Hides the sent-messages fragment's loading card. It touches a view, so it must run on the UI
 * thread.
 */
package com.mivetix.PollIt;

import android.view.View;

class HideSentLoadingRunnable implements Runnable {
    final LoadSentMessagesRunnable loader;

    HideSentLoadingRunnable(LoadSentMessagesRunnable loader){
        this.loader = loader;
    }

    public void run(){
        // Hides the loading card when a page comes back empty.
        loader.fragment.refreshCard.setVisibility(View.GONE);
    }
}
