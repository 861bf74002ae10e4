package com.mivetix.PollIt;

/**
 * One poll response row. Text fields default to "", and both flags to false.
 */
public class PollItem {
    private String pollId = "";
    private String userId = "";
    private String userName = "";
    private String message = "";
    private String timeStamp = "";
    private String choice = "";
    private boolean selected = false;
    private boolean flagged = false;

    public PollItem(String userId, String userName)
    {
        this.userId = userId;
        this.userName = userName;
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

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public void setFlagged(boolean flagged){
        this.flagged = flagged;
    }

    /**
     * Non-numeric IDs parse to 0. Example: "42" gives 42 and "abc" gives 0.
     */
    public Long getPollIdValue()
    {
        Long pollIdVal = 0L;
        try{
            pollIdVal = Long.parseLong(pollId);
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

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserName(){
        return userName;
    }

    public String getUserId(){
        return this.userId;
    }

    public boolean isFlagged(){
        return this.flagged;
    }

    public String getMessage() {
        return message;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
