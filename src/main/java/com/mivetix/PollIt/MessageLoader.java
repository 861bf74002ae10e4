/*
 * Tracks one message fetch: load() starts a thread running MessageDetailsRunnable, which fills
 * message and then clears loading.
 */
package com.mivetix.PollIt;

class MessageLoader {
    final MessagesFragment fragment;
    String messageId = "";
    /**
     * Volatile because the fetch thread writes it while LoadMessagesRunnable polls it from another
     * thread.
     */
    volatile boolean loading = true;
    Message message = new Message();

    public MessageLoader(MessagesFragment fragment, String messageId)
    {
        this.fragment = fragment;
        this.messageId = messageId;
    }

    public boolean isLoading()
    {
        return this.loading;
    }

    public Message getMessage()
    {
        return message;
    }

    public void load()
    {
        Thread thread = new Thread(new MessageDetailsRunnable(this));
        thread.start();
    }
}
