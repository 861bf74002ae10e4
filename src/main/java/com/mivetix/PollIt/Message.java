/*
 * Holds one message as fetched for the inbox: ids, usernames, subject, text, timestamp, read flag
 * and a display colour. Every string field starts as an empty string and the read flag as false,
 * so a message not yet filled renders blank. MessageDetailsRunnable fills it from a server reply,
 * MessageListAdapter draws it, and MessageItemClickListener marks it read.
 */
package com.mivetix.PollIt;

import android.graphics.Color;

public class Message {
    private String senderId = "";
    private String receiverId = "";
    private String subject = "";
    private String senderUsername = "";
    private String receiverUsername = "";
    private String message = "";
    private String timeStamp = "";
    private boolean read = false;
    private String messageId = "";

    /**
     * Four palette colours built with Color.rgb; the first entry becomes the default colour.
     */
    private int[] colors =
            new int[]
                    {
                            Color.rgb(153,0,208),
                            Color.rgb(27,180,255),
                            Color.rgb(235, 0, 101),
                            Color.rgb(230,188,0)
                    };
    /**
     * Field initialisers run in order, so colors must stay declared above this line, or indexing
     * it here would throw.
     */
    private int color = colors[0];

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Takes a packed ARGB int, the form that Color.parseColor and Color.rgb return.
     */
    public void setColor(int color)
    {
        this.color = color;
    }

    public int getColor(){
        return this.color;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getReceiverUsername() {
        return receiverUsername;
    }

    public void setReceiverUsername(String receiverUsername) {
        this.receiverUsername = receiverUsername;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public void setSenderId(String senderId)
    {
        this.senderId = senderId;
    }

    public String getSenderId()
    {
        return this.senderId;
    }

    public void setReceiverId(String receiverId)
    {
        this.receiverId = receiverId;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }

    /**
     * MessageListAdapter draws read messages with a grey row background.
     */
    public boolean isRead(){
        return read;
    }

    public void setRead(boolean read){
        this.read = read;
    }
}
