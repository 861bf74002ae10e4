/*
 * Mutable data holder for one notification row, filled through setters and read by list code. Its
 * type code decides what a positive action opens in NotificationActionListener.
 */
package com.mivetix.PollIt;

/**
 * Setters store values as given with no checks, so null text or a negative type is kept.
 */
public class NotificationItem {

    private String text, buttonLabel, senderId, note, pollId, notificationId;
    /**
     * A plain code: 0, 1, 4 and 5 trigger navigation in NotificationActionListener, and other
     * values, such as the default 3, trigger none.
     */
    private int type;
    /**
     * False until setButtonShown(true) is called.
     */
    private boolean buttonShown;

    /**
     * Text fields start as empty strings rather than null. Type starts at 3 and the item starts
     * with its button hidden.
     */
    public NotificationItem() {
        text = "";
        buttonLabel = "";
        senderId = "";
        note = "";
        type = 3;
        buttonShown = false;
        pollId = "";
        notificationId = "";
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Sent as the pollID extra when type is 1, 4 or 5.
     */
    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public boolean isButtonShown() {
        return buttonShown;
    }

    public void setButtonShown(boolean buttonShown) {
        this.buttonShown = buttonShown;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    /**
     * Becomes the userID extra when type is 0.
     */
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }


}
