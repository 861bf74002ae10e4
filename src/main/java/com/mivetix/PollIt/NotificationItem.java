package com.mivetix.PollIt;

/**
 * Setters store values as given with no checks, so null text or a negative type is kept.
 */
public class NotificationItem {

    private String text, category, senderId, note, pollId, notificationId;
    private int type;
    private boolean enabled;

    /**
     * Text fields start as empty strings rather than null. Type starts at 3 and the item starts
     * disabled.
     */
    public NotificationItem() {
        text = "";
        category = "";
        senderId = "";
        note = "";
        type = 3;
        enabled = false;
        pollId = "";
        notificationId = "";
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }


}
