/*
 * A thread that fetches one user's data for a given client user id and fills a UserData through
 * its setters. Callers start it, poll isLoading until it returns false, and then read getUser.
 * loading is volatile so the change made on this thread is seen by the polling thread.
 */
package com.mivetix.PollIt;

class UserDataLoader extends Thread {

    private volatile boolean loading = true;
    private UserData user = new UserData();
    private String userId;
    private String clientUserId;

    public UserDataLoader(String userId, String clientUserId) {
        this.userId = userId;
        this.clientUserId = clientUserId;
    }

    public boolean isLoading() {
        return loading;
    }

    public UserData getUser() {
        return user;
    }

    public void run() {
        try {
            // Every field is parsed before any setter runs, so a value that is not a number throws
            // and leaves the UserData at its defaults rather than half filled.
            String response = ApiClient.requestUser("query=getUserData&userID=" + userId + "&clientUserID=" + clientUserId);

            //parse
            int pollCount = Integer.parseInt(ApiClient.getParam("PollCount", response));
            int followingCount = Integer.parseInt(ApiClient.getParam("FollowingCount", response));
            int voteCount = Integer.parseInt(ApiClient.getParam("VoteCount", response));
            int receivedVotes = Integer.parseInt(ApiClient.getParam("ReceivedVotes", response));
            boolean following = Boolean.parseBoolean(ApiClient.getParam("IsFollowing", response));
            float voteScore = Float.parseFloat(ApiClient.getParam("VoteScore", response));
            String username = ApiClient.getParam("Username", response);
            String email = ApiClient.getParam("Email", response);
            String about = ApiClient.getParam("About", response);
            String interests = ApiClient.getParam("Interests", response);
            String profilePath = ApiClient.getParam("ProfilePath", response);
            String coverPath = ApiClient.getParam("CoverPath", response);

            //store in user data
            user.setFollowingCount(followingCount);
            user.setPollCount(pollCount);
            user.setReceivedVotes(receivedVotes);
            user.setVoteCount(voteCount);
            user.setUsername(username);
            user.setUserId(userId);
            user.setFollowing(following);
            user.setVoteScore(voteScore);
            user.setEmail(email);
            user.setInterests(interests);
            user.setAbout(about);
            user.setProfilePath(profilePath);
            user.setCoverPath(coverPath);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is cleared outside the try, so loading ends even when the request or parsing fails.
        // Callers can't tell a failure from a user with default values.
        loading = false;
    }
}
