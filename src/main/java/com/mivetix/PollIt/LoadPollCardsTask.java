/*
 * Loads poll cards for the PollIt fragment, one page at a time. doInBackground calls loadPolls,
 * which reads the fragment's filter and paging fields and advances pollOffset. onPostExecute calls
 * showPolls, which adds the polls to pollAdapter and clears loadInProgress. pollOffset and
 * lastPosition are written from the background thread. If two tasks ran at once, both would start
 * from the same offset and load the same page twice.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AsyncTask that fetches one page of poll ids, loads each poll on its own PollLoader thread, and
 * passes the finished loaders to the UI thread.
 */
public class LoadPollCardsTask extends AsyncTask{

    /**
     * Not final, so showPolls can set it to null when done.
     */
    Context context;
    final PollIt fragment;
    public LoadPollCardsTask(PollIt fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are ignored; all input comes from the fragment's fields.
        return loadPolls();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The raw list holds PollLoader objects.
        showPolls((ArrayList) result);
    }

    /**
     * Runs on the background thread. If no poll is focused, it counts polls and then requests up
     * to 10 ids. Otherwise it loads only the focused poll. Every returned loader has finished.
     */
    protected ArrayList loadPolls(Void... voids) {
        // Every branch assigns a list, possibly empty, so onPostExecute never receives null.
        ArrayList loaders;
        // An empty focusPollId selects paged mode, and any other id selects focus mode. The field
        // must not be null.
        if(fragment.focusPollId.equals("")){

            EncodedQueryBuilder builder = new EncodedQueryBuilder();

            // The count uses the same category, notVoted and followed-user filters as the page
            // query, so both describe one list.
            builder.addParam("query", "countPolls");
            if(fragment.categorySelected){
                builder.addParam("category", fragment.selectedCategory);
            }
            // As in the page query below: not voted in counts for the viewer, and a followed user's
            // id comes last.
            if(fragment.sortBy.equals("notVoted")){
                builder.addParam("sortBy", fragment.sortBy);
                builder.addParam("userID", Long.toString(fragment.userId));
            }
            if(fragment.useFollowingUser){
                builder.addParam("userID", fragment.followingUserId);
            }
            // A synchronous network call, so this method must stay on the background thread.
            String resp = ApiClient.requestUser(builder.getQuery());
            // Stays 0 when the count reply is not a number.
            int total = 0;
            try{
                total= Integer.parseInt(resp);
            }catch(Exception ex){
                ex.printStackTrace();
            }
            // Shifts the page start by the number of polls added since the first count. Example:
            // lastPosition 40, total 43 and pollOffset 10 give offset 13, so rows already shown
            // are not fetched again. On the first run lastPosition is -1, so the shift is 0 and
            // total becomes the baseline.
            int totalDiff = fragment.lastPosition == -1? 0 : total - fragment.lastPosition;

            if(fragment.lastPosition==-1){
                // Written only while still -1, so every later shift is measured against this first
                // count.
                fragment.lastPosition = total;
            }
            System.out.println(fragment.pollOffset + "   " + totalDiff + "   " + total + "   " + fragment.lastPosition);
            int offset = fragment.pollOffset + totalDiff;
            // Page size, also sent as the size parameter.
            int limit = 10;

            if(offset < offset + limit){

                builder = new EncodedQueryBuilder();
                builder.addParam("query", "getPolls");
                builder.addParam("startIndex", Integer.toString(offset));
                builder.addParam("size", Integer.toString(limit));
                builder.addParam("sortBy", fragment.sortBy);
                if(fragment.sortBy.equals("notVoted")){
                    builder.addParam("userID", Long.toString(fragment.userId));
                }
                if(fragment.categorySelected){
                    builder.addParam("category", fragment.selectedCategory);
                }
                if(fragment.useFollowingUser){
                    builder.addParam("userID", fragment.followingUserId);
                }

                resp = ApiClient.requestUser(builder.getQuery());
                // A reply such as "12,15,19" yields three loaders with page indices 0, 1 and 2,
                // and adds 3 to pollOffset.
                String[] ids = resp.split(",");

                loaders = new ArrayList();
                int i = 0;
                // An empty or "null" reply means no ids at this offset. pollOffset stays, so the
                // shift is added only once, at the next load.
                if(!resp.equals("null") && !resp.equals("")){
                    for(String pollId : ids){
                        // i is the index within this page. A "FeaturedPoll" id becomes position -1
                        // inside PollLoader.
                        PollLoader ld = new PollLoader(context,pollId, i, fragment.userId);

                        loaders.add(ld);
                        // Each loader runs on its own thread, so a page's polls load in parallel
                        // and are collected below.
                        ld.start();
                        // Counts every id requested, whether or not its poll loads.
                        fragment.pollOffset++;
                        i++;
                    }
                    // wait until every loader has finished
                    boolean loadingNow;
                    // Rescans all loaders on each pass until none reports loading, so the page is
                    // returned only when it is complete.
                    do{
                        loadingNow = false;
                        Iterator iterator = loaders.iterator();
                        while(iterator.hasNext()){
                            if(((PollLoader) iterator.next()).loading){
                                loadingNow = true;
                                break;
                            }
                        }
                    }while(loadingNow);
                }

            }else{
                loaders = new ArrayList();
            }
        }else{


            // Focus mode loads a single poll at position 0 and checks every 50 ms until it is
            // done.
            PollLoader ld = new PollLoader(context,fragment.focusPollId, 0, fragment.userId);

            ld.start();

            // The 50 ms sleep keeps this wait from spinning. An interrupt is logged and the wait
            // continues.
            while(ld.loading){
                try{

                    Thread.sleep(50);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            loaders = new ArrayList();
            // With position 0, showPolls appends the focused poll, as it does in paged mode.
            loaders.add(ld);
        }
        return loaders;
    }

    /**
     * Runs on the UI thread. Featured polls (position -1) go to the top and the rest are appended
     * in page order.
     */
    protected void showPolls(ArrayList loaders) {
        // AsyncTask's own onPostExecute does nothing, so this call has no effect on the result.
        super.onPostExecute(loaders);
        // Once the fragment is detached, nothing on it is touched, but the loaders are still
        // cleared.
        if(fragment.isAdded()){
            // Several featured polls in one page each go to index 0, so the last one processed
            // ends up on top.
            for(PollLoader ld : ((ArrayList<PollLoader>)loaders)){
                if(ld.position == -1){
                    fragment.pollAdapter.insert(ld.poll, 0);
                }else{
                    fragment.pollAdapter.add(ld.poll);
                }

            }

            // Hides the refresh container once pollOffset reaches the count taken at the first
            // load.
            if( fragment.pollOffset >= fragment.lastPosition){
                // Example: with a first count of 43, the container hides once pollOffset reaches
                // 43, such as when the fifth page returns only three ids.
                fragment.refreshContainer.setVisibility(View.GONE);
            }else{
                if(fragment.refreshContainer.getVisibility()==View.GONE){
                    fragment.refreshContainer.setVisibility(View.VISIBLE);
                }
            }

            // These flags are cleared only after the rows are added and visibility is set, so
            // anything reading loadInProgress sees the page already in the adapter.
            fragment.firstLoadDone = true;
            fragment.loadInProgress = false;

        }
        // Drops the context so the finished task does not keep it alive.
        context = null;
        // Only the list of loaders is emptied. The polls stay referenced by the adapter.
        loaders.clear();

    }
}
