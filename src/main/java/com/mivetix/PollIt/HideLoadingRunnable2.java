package com.mivetix.PollIt;

import android.view.View;

class HideLoadingRunnable2 implements Runnable {
    final MessageLoader2 loader;

    HideLoadingRunnable2(MessageLoader2 loader){
        this.loader = loader;
    }

    public void run(){
        // Hides the loading card when a page comes back empty.
        loader.fragment.refreshCard.setVisibility(View.GONE);
    }
}
