/*
 * Holds one poll comment: author id and name, text, optional quote and reply target, time, and
 * selected and reply flags. Only username and comment come from the constructor; the other fields
 * start empty or false until set.
 */
package com.mivetix.PollIt;

public class PollItem {
    private String userId = "";
    private String username = "";
    private String comment = "";
    private String quote = "";
    private String replyTo = "";
    private String time = "";
    private boolean selected = false;
    private boolean reply = false;

    public PollItem(String username, String comment)
    {
        this.username = username;
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected(){
        return this.selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReply(boolean reply){
        this.reply = reply;
    }

    /**
     * Returns the id as a Long, or 0 when it does not parse: 42 gives 42, while an empty or
     * non-numeric id such as abc gives 0.
     */
    public Long getUserIdValue()
    {
        Long userIdValue = 0L;
        try{
            userIdValue = Long.parseLong(userId);
        }
        catch (NumberFormatException e)
        {
            userIdValue = 0L;
        }
        return userIdValue;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getComment(){
        return comment;
    }

    public String getUsername(){
        return this.username;
    }

    public boolean isReply(){
        return this.reply;
    }

    public String getQuote() {
        return quote;
    }

    public String getReplyTo() {
        return replyTo;
    }
}
