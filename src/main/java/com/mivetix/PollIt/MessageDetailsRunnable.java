/*
 * Fetches one message's fields on its loader's thread, fills the loader's Message from the reply,
 * then clears the loader's loading flag, which LoadMessagesRunnable polls.
 */
package com.mivetix.PollIt;

import android.graphics.Color;

class MessageDetailsRunnable implements Runnable {
    final MessageLoader loader;

    MessageDetailsRunnable(MessageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        String query = "query=getMessage&messageID=" + loader.messageId;
        String queryResult = ApiClient.requestUser(query);
        loader.message.setMessageId(loader.messageId);
        loader.message.setSenderUsername(ApiClient.getParam("SenderUsername", queryResult));
        loader.message.setSenderId(ApiClient.getParam("SenderID", queryResult));
        loader.message.setReceiverId(ApiClient.getParam("ReceiverID", queryResult));
        loader.message.setSubject(ApiClient.getParam("Subject", queryResult));
        loader.message.setMessage(ApiClient.getParam("Message", queryResult));
        loader.message.setTimeStamp(ApiClient.getParam("TimeStamp", queryResult));
        // #e6bc00 is passed as the default for the Color field of the reply.
        loader.message.setColor(Color.parseColor(ApiClient.getParamOrDefault("Color",queryResult,"#e6bc00")));
        // Boolean.parseBoolean gives true only for true in any letter case; any other text or null
        // counts as unread.
        loader.message.setRead(Boolean.parseBoolean(ApiClient.getParam("WasRead", queryResult)));
        // Set last, so a thread polling the flag sees loading end only after every field is
        // filled.
        loader.loading = false;
    }
}
