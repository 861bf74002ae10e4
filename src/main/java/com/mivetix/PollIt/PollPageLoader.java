package com.mivetix.PollIt;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

// Loads the next page of polls to display on the user's profile. This can be the feed,
// the published polls or a list of polls they have voted in
public class PollPageLoader extends AsyncTask<Void, Void, ArrayList> {

    /**
     * The fragment's pageOffset and pollCountBaseline are read and changed from the background
     * thread in loadPolls.
     */
    final ProfileFragment fragment;

    private Context context;
    private boolean clearExisting;

/*- Constructor ----------------------------------------------------*/

    public PollPageLoader(ProfileFragment profileFragment, Context context, boolean clear) {
        super();
        fragment = profileFragment;

        this.context = context;
        clearExisting = clear;
    }

/*- Public Methods -------------------------------------------------*/

    @Override
    protected ArrayList doInBackground(Void... nothing) {
        // Runs off the UI thread. Every server request and the wait for the poll loaders happen
        // here.
        return loadPolls(nothing);
    }

    @Override
    protected void onPostExecute(ArrayList polls) {
        showPolls(polls);
    }

/*- Private Methods ------------------------------------------------*/

    // Loads the next 10 (or fewer) polls for the current feed type. Each poll is
    // loaded on its own thread and this method waits until all of them are done.
    protected ArrayList loadPolls(Void... nothing) {
        ArrayList loaders;
        if (!fragment.feedType.equals("newsFeed")) {
            String pollCountResponse;
            int pollCount;
            // -1 means the own profile, so the fragment's own userId is queried.
            long userId = fragment.followingUserId == -1 ? fragment.userId : fragment.followingUserId;
            pollCountResponse = ApiClient.requestUser("query=countPolls&userID=" + userId + "&sortBy=" + fragment.feedType);
            System.out.println(pollCountResponse +"POLLRES");
            System.out.println("START: " + fragment.pageOffset + " SORTBY: " + fragment.feedType + " USERID: " + userId);
            try {
                // Any non-numeric response counts as zero polls.
                pollCount = Integer.parseInt(pollCountResponse);
            } catch (Exception e) {
                e.printStackTrace();
                pollCount = 0;
            }
            // pollCountBaseline keeps the count seen on the first page. Later pages shift by the
            // polls added since then, so no poll repeats. Example: count was 50 and is now 53,
            // pageOffset 10, so the start index is 13.
            int change = fragment.pollCountBaseline == -1 ? 0 : pollCount - fragment.pollCountBaseline;
            // Only a reset load (-1) records a new baseline. Later pages keep the first count.
            fragment.pollCountBaseline = fragment.pollCountBaseline == -1 ? pollCount : fragment.pollCountBaseline;

            int startIndex = fragment.pageOffset + change;
            if (startIndex < startIndex + 10) {
                String pollResponse = ApiClient.requestUser("query=getPolls&startIndex=" + Integer.toString(startIndex) + "&size=" + Integer.toString(10) + "&userID=" + userId + "&sortBy=" + fragment.feedType);
                // The ids come as a comma-separated list. "null" or an empty response means there
                // are no more polls.
                String pollIds[] = pollResponse.split(",");
                loaders = new ArrayList();
                System.out.println(pollResponse + "POLL RESPONSE");

                // if we have no more polls to load we exit
                if (!(pollResponse.equals("null") || pollResponse.equals(""))) {
                    // load polls that we have recieved and keep track of when they are done loading
                    int i = 0;
                    for (String id : pollIds) {
                        // i is the position within this page, starting at 0.
                        PollLoader loader = new PollLoader(context, id, i, fragment.userId);

                        // on our own profile the polls are marked as already voted
                        if (fragment.followingUserId == -1) {
                            // On the own profile the cards load as already voted.
                            loader.setAlreadyVoted(true);
                        }
                        loaders.add(loader);
                        loader.start();
                        // The offset advances once per returned id, whether or not that poll
                        // loads.
                        fragment.pageOffset++;
                        ++i;
                    }

                    // wait until all polls have been loaded
                    boolean stillLoading = false;
                    // The loader list is rescanned until no loader reports loading. This blocks
                    // only this background thread.
                    while (true) {
                        stillLoading = false;
                        for (Iterator iterator = loaders.iterator(); iterator.hasNext() ;) {
                            PollLoader loader = (PollLoader)iterator.next();
                            if (loader.loading)
                                stillLoading = true;
                        }

                        if (!stillLoading)
                            break;
                    }
                }
            } else {
                loaders = new ArrayList();
            }
        } else {
            String countResponse;
            // The news feed counts and pages posts from followed users, always using the own
            // userId.
            countResponse = ApiClient.requestUser("query=getFollowingPostCount&userID=" + fragment.userId);
            int postCount;
            System.out.println("POLLCOUNT: " + countResponse);
            try {
                postCount = Integer.parseInt(countResponse);
            } catch (Exception e1) {
                e1.printStackTrace();
                postCount = 0;
            }
            int change = fragment.pollCountBaseline == -1 ? 0 : postCount - fragment.pollCountBaseline;
            fragment.pollCountBaseline = fragment.pollCountBaseline == -1 ? postCount : fragment.pollCountBaseline;
            int startIndex = fragment.pageOffset + change;
            if (startIndex < startIndex + 10) {
                String idsResponse = ApiClient.requestUser("query=getFollowingPostIDs&startIndex=" + Integer.toString(startIndex) + "&size=" + Integer.toString(10) + "&userID=" + fragment.userId);
                String postIds[] = idsResponse.split(",");
                ArrayList followingLoaders = new ArrayList();
                System.out.println("FOLLOWING POLL IDS: " + idsResponse);
                if (!(idsResponse.equals("null") || idsResponse.equals("")))
                {
                    int position = 0;
                    String ids[] = postIds;
                    int idCount = ids.length;
                    int index = 0;
                    do
                    {
                        // Assigned before the exit check, so loaders is set on every path out of
                        // the loop.
                        loaders = followingLoaders;
                        if (index >= idCount)
                            break;
                        String id = ids[index];
                        // The news feed polls are not marked as already voted.
                        PollLoader loader = new PollLoader(context, id, position, fragment.userId);
                        followingLoaders.add(loader);
                        loader.start();
                        // The offset advances once per returned id.
                        fragment.pageOffset = 1 + fragment.pageOffset;
                        index++;
                        position++;
                    } while (true);

                    // wait until all polls have been loaded
                    do
                    {
                        boolean stillLoading = false;
                        Iterator iterator = followingLoaders.iterator();
                        do
                        {
                            if (!iterator.hasNext())
                                break;
                            PollLoader pending = (PollLoader)iterator.next();
                            if (pending.loading)
                                stillLoading = true;
                        } while (true);
                        if (!stillLoading)
                            break;
                    } while (true);
                } else
                {
                    // No ids were returned, so the offset stays and an empty list is returned.
                    loaders = followingLoaders;
                }
            } else
            {
                loaders = new ArrayList();
            }
        }
        return loaders;
    }

    /**
     * Called from onPostExecute on the UI thread.
     */
    protected void showPolls(ArrayList polls) {
        super.onPostExecute(polls);
        if (fragment.isAdded()) {
            // A refresh replaces the cards already shown instead of appending to them.
            if (clearExisting) {
                fragment.cardAdapter.clear();
            }

            Iterator iterator = polls.iterator();
            while (iterator.hasNext()) {
                PollLoader loader = (PollLoader)iterator.next();
                // Position -1 puts the poll at the top. All others are appended in the order they
                // were loaded.
                if (loader.position == -1) {
                    System.out.println("LOADP: " + loader.poll.getPollId());
                    fragment.cardAdapter.insert(loader.poll, 0);
                } else {
                    System.out.println("LOADPP: " + loader.poll.getPollId());
                    fragment.cardAdapter.add(loader.poll);
                }
            }

            // The empty placeholder shows only when no cards are left in the adapter.
            if (fragment.cardAdapter.isEmpty()) {
                fragment.emptyCardWrapper.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyCardWrapper.setVisibility(View.GONE);
            }
            fragment.sortSpinner.setEnabled(true);
            fragment.refreshCardContainer.setVisibility(View.GONE);
            fragment.loadingWheel.clearAnimation();
        } else {
            System.out.println("NOT ADDED");
        }
        // Reset even when detached, so a later refresh or feed change can start a new load.
        fragment.refreshing = false;
        // Dropping the context and loaders releases them once the cards are in the adapter.
        context = null;
        polls.clear();
    }
}
