/*
 * Background job that fetches the next page of up to ten polls for the fragment's current sort
 * category. It first asks the server for the current poll count and uses it to correct the paging
 * offset, then requests a page of poll ids, starts a PollLoader per id, waits for all of them and
 * hands the batch to AppendPollsRunnable on the UI thread. It shares pollOffset, totalPollCount,
 * loading and loaded with PollListFragment.
 */
package com.mivetix.PollIt;

import java.util.ArrayList;

class LoadPollsTask implements Runnable{

    final PollListFragment fragment;
    final boolean clearFirst;

    LoadPollsTask(PollListFragment fragment, boolean clearFirst){
        this.fragment=fragment;
        this.clearFirst=clearFirst;
    }

    @Override
    public void run() {
        // Get count
        EncodedQueryBuilder builder = new EncodedQueryBuilder();
        builder.addParam("query","countPolls");
        // Featured uses its own flag; any other key goes as the time span, the same way in both
        // requests.
        if(fragment.sortCategory.equals("featured")) {
            builder.addParam("featured", "true");
        }else{
            builder.addParam("timeSpan", fragment.sortCategory);
        }

        int offset, pollCount;

        String retrievedCount = ApiClient.requestUser(builder.getQuery());

        try{
            pollCount=Integer.parseInt(retrievedCount);
        }catch(Exception e){
            e.printStackTrace();
            pollCount=0;
        }

        // Shift the offset by the polls added since the first count
        offset = (fragment.totalPollCount==-1?0:pollCount-fragment.totalPollCount)+fragment.pollOffset;

        // Only the first count of a load cycle is kept as the baseline; e.g. baseline 50,
        // pollOffset 10 and a new count of 53 give offset 3+10=13, skipping the three polls that
        // pushed earlier ones down.
        if(fragment.totalPollCount==-1){
            fragment.totalPollCount=pollCount;
        }

        if(offset<offset+10) {
            EncodedQueryBuilder polls = new EncodedQueryBuilder();
            polls.addParam("query","getPolls");
            if(fragment.sortCategory.equals("featured")) {
                polls.addParam("featured", "true");
            }else{
                polls.addParam("timeSpan", fragment.sortCategory);
                polls.addParam("sortBy","popular");
            }

            polls.addParam("startIndex",Integer.toString(offset));
            polls.addParam("size",Integer.toString(10));

            String response = ApiClient.requestUser(polls.getQuery());

            String[] pollIds = response.split(",");

            ArrayList<PollLoader> loaders = new ArrayList<PollLoader>();

            // An empty or "null" reply yields no loaders, so the UI step only clears if asked and
            // re-enables the spinner.
            if(!response.equals("null") && !response.equals("")){
                int position=0;

                for (String pollId : pollIds) {
                    // Positions run 0, 1, 2 and so on, never -1, so AppendPollsRunnable appends
                    // every poll of this batch.
                    PollLoader loader = new PollLoader(fragment.getActivity(), pollId, position, fragment.userId);
                    loaders.add(loader);
                    loader.start();
                    // pollOffset advances once per id, so the next page starts after these.
                    fragment.pollOffset++;
                    position++;
                }

                // Wait until every loader has finished
                boolean keepLoading;

                do {
                    keepLoading = false;
                    for (PollLoader loader : loaders) {
                        if (loader.loading) {
                            keepLoading = true;
                            break;
                        }
                    }
                } while (keepLoading);

            }

            // If the fragment is detached the batch is dropped and the adapter is not touched.
            if(fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new AppendPollsRunnable(this, loaders));
            }
        }

        // Clearing loading here lets the scroll and spinner listeners start another load.
        fragment.loaded=true;
        fragment.loading=false;
    }
}
