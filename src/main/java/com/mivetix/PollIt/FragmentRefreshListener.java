/*
 * Restarts the inbox from its first page on pull-to-refresh, unless a load is already running.
 */
package com.mivetix.PollIt;

import mivetix.RefreshListener;

class FragmentRefreshListener implements RefreshListener {
    final MessagesFragment messagesFragment;

    FragmentRefreshListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onRefresh() {
        if (!messagesFragment.loading) {
            messagesFragment.loading = true;
            // Zero loaded and a base count of -1 make the next load take a fresh base count, so
            // its start index comes out as 0.
            messagesFragment.loadedCount = 0;
            messagesFragment.baseMessageCount = -1;
            messagesFragment.messageAdapter.clear();
            messagesFragment.loadMessages(false);
        }
    }
}
