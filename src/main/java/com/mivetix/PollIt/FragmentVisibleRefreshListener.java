/*
 * Pull-to-refresh handler set when the inbox page becomes visible; it reloads from the first page
 * unless a load is running.
 */
package com.mivetix.PollIt;

import mivetix.RefreshListener;

class FragmentVisibleRefreshListener implements RefreshListener {
    final MessagesFragment messagesFragment;

    FragmentVisibleRefreshListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onRefresh() {
        if (!messagesFragment.loading) {
            messagesFragment.loading = true;
            messagesFragment.loadedCount = 0;
            messagesFragment.baseMessageCount = -1;
            // The list is emptied first because loadMessages(false) only appends.
            messagesFragment.messageAdapter.clear();
            messagesFragment.loadMessages(false);
        }
    }
}
