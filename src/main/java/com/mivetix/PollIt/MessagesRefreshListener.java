/*
 * On a refresh, resets the sent-messages fragment's counters, empties its adapter and reloads from
 * the start. The loading flag makes a refresh during a running load do nothing.
 */
package com.mivetix.PollIt;

import mivetix.RefreshListener;

class MessagesRefreshListener implements RefreshListener {
    final SentMessagesFragment fragment;

    MessagesRefreshListener(SentMessagesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(){
        if(!fragment.loading){
            fragment.loading = true;

            fragment.loadedCount = 0;
            fragment.messageCount = -1;

            fragment.messageAdapter.clear();
            fragment.loadMessages(false);
        }
    }
}
