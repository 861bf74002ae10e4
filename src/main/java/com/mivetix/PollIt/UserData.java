/*
 * Plain holder for one user's profile: counts, vote score, follow state, texts and image paths.
 * UserDataLoader fills it field by field, and other code reads it through getters. Every field
 * starts as an empty string, zero or false, so a field reads as null only if a setter was given
 * null.
 */
package com.mivetix.PollIt;

public class UserData {
    private String username = "";
    private int pollCount = 0;
    private int followingCount = 0;
    /**
     * Empty by default. FollowingUserAdapter compares it with a holder's stored id to decide
     * whether to reload the picture.
     */
    private String userId = "";
    private int receivedVotes = 0;
    private int voteCount = 0;
    /**
     * Set from the IsFollowing reply value in UserDataLoader.
     */
    private boolean following = false;
    /**
     * Parsed from the VoteScore reply value as a float.
     */
    private float voteScore = 0;
    /**
     * Email has a setter but no getter in this class, so code outside can write it but not read
     * it.
     */
    private String email = "";
    private String about = "";
    private String interests = "";
    /**
     * Profile image path as the server returned it; empty until loaded.
     */
    private String profilePath = "";
    private String coverPath = "";

    public void setEmail(String email) {
        this.email = email;
    }

    public float getVoteScore() {
        return voteScore;
    }

    public void setVoteScore(float voteScore) {
        this.voteScore = voteScore;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getPollCount() {
        return pollCount;
    }

    public void setPollCount(int pollCount) {
        this.pollCount = pollCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getReceivedVotes() {
        return receivedVotes;
    }

    public void setReceivedVotes(int receivedVotes) {
        this.receivedVotes = receivedVotes;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
