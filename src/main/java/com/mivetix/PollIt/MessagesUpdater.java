/*
 * Moves the messages that a LoadSentMessagesRunnable gathered into the fragment's adapter,
 * clearing the adapter first when that loader asks for it. It then empties the shared list and
 * hides the refresh card.
 */
package com.mivetix.PollIt;

import android.view.View;

import java.util.ArrayList;

class MessagesUpdater implements Runnable {
    final LoadSentMessagesRunnable loader;
    final ArrayList messages;

    MessagesUpdater(LoadSentMessagesRunnable loader, ArrayList messages){
        this.loader = loader;
        this.messages = messages;
    }

    public void run(){
        if(loader.clearExisting) {
            loader.fragment.messageAdapter.clear();
        }

        for(Object object : messages){
            MessageFetcher fetcher = (MessageFetcher)object;
            loader.fragment.messageAdapter.add(fetcher.getMessage());
        }

        messages.clear();

        loader.fragment.refreshCard.setVisibility(View.GONE);
    }
}
