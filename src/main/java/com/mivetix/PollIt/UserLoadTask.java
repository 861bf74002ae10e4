/*
 * Loads one page of up to ten users on a worker thread. It asks the server for the follow count
 * and a comma-separated id list for the current filter and sort, starts a UserDataLoader per id,
 * and waits until none is still loading. It then posts the loaders to UserLoadUiRunnable if the
 * fragment is attached. It advances loadedCount by the ids received and clears the fragment's
 * loading flag at the end, attached or not.
 */
package com.mivetix.PollIt;

import java.util.ArrayList;

/**
 * Loads the next page of followed/following users and adds them to the adapter
 *
 */
class UserLoadTask implements Runnable {
    final PollsFragment fragment;
    final boolean reset;

    UserLoadTask(PollsFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void run() {
        String followCountResponse;
        if (fragment.viewFilter.equals("followedby")) {
            followCountResponse = ApiClient.requestUser("query=getFollowedByCount&userID=" + fragment.currentUserId);
        } else {
            followCountResponse = ApiClient.requestUser("query=getFollowingCount&userID=" + fragment.currentUserId);
        }

        int followingCount;
        try {
            // A reply that is not a whole number counts as zero users.
            followingCount = Integer.parseInt(followCountResponse);
        } catch (Exception e) {
            e.printStackTrace();
            followingCount = 0;
        }

        // Offset the start index by users added since the first load
        int newToLoad = 0;
        // The first load records the count, and later loads start further on by how much it
        // changed. With 20 recorded, 23 now and 10 loaded, the start is 13; a drop to 18 gives 8.
        if (fragment.previousCount != -1) {
            newToLoad = followingCount - fragment.previousCount;
        } else fragment.previousCount = followingCount;

        int startIndex = newToLoad + fragment.loadedCount;
        int loadCount = 10;
        if (startIndex < startIndex + loadCount) {

            EncodedQueryBuilder queryBuilder = new EncodedQueryBuilder();
            if (fragment.viewFilter.equals("followedby")) {
                queryBuilder.addParam("query", "getFollowedByUserIDs");
            } else {
                queryBuilder.addParam("query", "getFollowingUserIDs");
            }
            queryBuilder.addParam("userID", Long.toString(fragment.currentUserId));
            queryBuilder.addParam("startIndex", Integer.toString(startIndex));
            queryBuilder.addParam("size", Integer.toString(loadCount));
            queryBuilder.addParam("sortBy", fragment.sortOrder);


            String followingList = ApiClient.requestUser(queryBuilder.getQuery());

            // Ids are separated by commas, so a single id yields a one-element array.
            String[] followingIds = followingList.split(",");


            final ArrayList<UserDataLoader> followingLoaders = new ArrayList<UserDataLoader>();
            // An empty or "null" reply means no ids. The loaded count then stays as it is.
            if (!followingList.equals("null") && !followingList.equals("")) {
                // loadedCount grows by one per id, so the next page starts after this one.
                for (final String followingId : followingIds) {
                    UserDataLoader dataLoader = new UserDataLoader(followingId, Long.toString(fragment.currentUserId));
                    followingLoaders.add(dataLoader);
                    dataLoader.start();
                    fragment.loadedCount++;
                }


                boolean loading = true;
                // Checks every loader repeatedly until none reports isLoading, so the UI step only
                // receives finished users.
                while (loading) {
                    boolean loadingLoader = false;
                    for (UserDataLoader dataLoader : followingLoaders) {
                        if (dataLoader.isLoading())
                            loadingLoader = true;
                    }

                    if (!loadingLoader) loading = false;

                }
            }

            // If the fragment has detached in the meantime, the loaded users are dropped.
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new UserLoadUiRunnable(this, followingLoaders));
            }

        }
        // Cleared on this worker thread, whether or not a UI update was posted.
        fragment.loading = false;

    }
}
