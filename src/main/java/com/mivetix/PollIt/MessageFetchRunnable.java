/*
 * Background body of MessageFetcher. It requests one message by id, copies each returned field
 * into the fetcher's Message, and then clears the fetcher's loading flag.
 */
package com.mivetix.PollIt;

import android.graphics.Color;

class MessageFetchRunnable implements Runnable {

    final MessageFetcher fetcher;

    MessageFetchRunnable(MessageFetcher fetcher){
        this.fetcher = fetcher;
    }

    public void run(){
        String response = ApiClient.requestUser("query=getMessage&messageID=" + fetcher.messageId);

        fetcher.message.setMessageId(fetcher.messageId);
        fetcher.message.setSenderUsername(ApiClient.getParam("ReceiverUsername", response));
        fetcher.message.setReceiverUsername(ApiClient.getParam("ReceiverUsername", response));
        fetcher.message.setSenderId(ApiClient.getParam("SenderID", response));
        fetcher.message.setReceiverId(ApiClient.getParam("ReceiverID", response));
        fetcher.message.setSubject(ApiClient.getParam("Subject", response));
        fetcher.message.setMessage(ApiClient.getParam("Message", response));
        fetcher.message.setTimeStamp(ApiClient.getParam("TimeStamp", response));
        // A missing Color, as in an empty or failed reply, uses "#e6bc00", the last palette entry
        // in Message (230,188,0).
        fetcher.message.setColor(Color.parseColor(ApiClient.getParamOrDefault("Color", response, "#e6bc00")));
        // parseBoolean gives false for anything but "true" in any case, including null, so a
        // missing WasRead leaves the message unread.
        fetcher.message.setRead(Boolean.parseBoolean(ApiClient.getParam("WasRead", response)));

        // This is cleared last, after every field is set, so a caller that polls isLoading sees a
        // complete Message; the flag is volatile in MessageFetcher.
        fetcher.loading = false;
    }
}
