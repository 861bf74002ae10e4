/*
 * Holds one message being loaded. startFetch runs MessageFetchRunnable on a new thread, which
 * fills message and then clears loading, so callers wait for isLoading to return false before they
 * read getMessage.
 */
package com.mivetix.PollIt;

class MessageFetcher {
    String messageId = "";
    volatile boolean loading = true;
    Message message = new Message();
    final SentMessagesFragment fragment;

    public MessageFetcher(SentMessagesFragment fragment, String messageID) {
        this.fragment = fragment;
        this.messageId = messageID;
    }

    public boolean isLoading() {
        return loading;
    }

    public Message getMessage() {
        return message;
    }

    public void startFetch() {
        Thread fetchThread = new Thread(new MessageFetchRunnable(this));
        
        fetchThread.start();
    }
}
