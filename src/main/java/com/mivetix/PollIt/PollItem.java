package com.mivetix.PollIt;

/**
 * One poll response row. Text fields default to "", and both flags to false.
 */
public class PollItem {
    private String userId = "";
    private String username = "";
    private String comment = "";
    private String message = "";
    private String replyTo = "";
    private String choice = "";
    private boolean selected = false;
    private boolean flagged = false;

    public PollItem(String username, String comment)
    {
        this.username = username;
        this.comment = comment;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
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

    public void setFlagged(boolean flagged){
        this.flagged = flagged;
    }

    /**
     * Non-numeric IDs parse to 0. Example: "42" gives 42 and "abc" gives 0.
     */
    public Long getUserIdValue()
    {
        Long pollIdVal = 0L;
        try{
            pollIdVal = Long.parseLong(userId);
        }
        catch (NumberFormatException e)
        {
            pollIdVal = 0L;
        }
        return pollIdVal;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public boolean isFlagged(){
        return this.flagged;
    }

    public String getMessage() {
        return message;
    }

    public String getReplyTo() {
        return replyTo;
    }
}
