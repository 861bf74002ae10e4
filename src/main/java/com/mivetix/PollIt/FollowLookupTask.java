/*
 * Resolves a typed username to a user ID on a worker thread. It then posts either the follow
 * confirmation or the not-found message to the UI thread.
 */
package com.mivetix.PollIt;

class FollowLookupTask implements Runnable {

    final PollsFragment fragment;

    final String username;

    FollowLookupTask(PollsFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void run() {
        String userID = ApiClient.requestUser("query=getIDForUsername&username=" + ApiClient.urlEncode(username));
        // Nothing is posted once the fragment has detached, because getActivity() would return null.
        if (!fragment.isAdded())
            return;
        // An empty reply means no such user, but a failed request also returns "", so both cases
        // show the not-found dialog.
        if (!userID.equals("")) {
            fragment.getActivity().runOnUiThread(new FollowDialogRunnable(this, userID));
        } else {
            fragment.getActivity().runOnUiThread(new UserNotFoundRunnable(this));
        }
    }
}
