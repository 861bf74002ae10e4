/*
 * Background job that pages through a user's sent messages for SentMessagesFragment. It works
 * through three fragment fields. messageCount is the baseline count, with -1 meaning not yet
 * taken. loadedCount is the number of ids requested so far. loading is cleared at the end so
 * another page can start. Results reach the UI only through runOnUiThread or a runnable posted to
 * the root view.
 */
package com.mivetix.PollIt;

import java.util.ArrayList;

/**
 * Loads one page of message IDs, starts a fetch per ID, and posts the finished page to the UI
 * thread.
 */
class LoadSentMessagesRunnable implements Runnable {
    final SentMessagesFragment fragment;
    /**
     * Kept for the UI step, which receives this runnable; run() itself never reads it.
     */
    final boolean clearExisting;

    LoadSentMessagesRunnable(SentMessagesFragment fragment, boolean clear){
        this.fragment = fragment;
        clearExisting = clear;
    }

    public void run(){
        try {
            // A non-numeric reply makes parseInt throw, which skips the rest of the page and goes
            // straight to the catch.
            int messageCountNet = Integer.parseInt(ApiClient.requestUser("query=getMessageCount&userID=" + fragment.userId + "&showSent=true"));

            // Pinned on the first page after a reset. Later pages measure from it.
            if (fragment.messageCount == -1) {
                //start counting from the end of the list every update
                fragment.messageCount = messageCountNet;
            }

            // Skips messages that arrived after the count was pinned, so pages do not shift.
            // Example: pinned 50, server now 53, loadedCount 10 gives firstIndex 13.
            int firstIndex = (messageCountNet - fragment.messageCount) + fragment.loadedCount;

            // Asks for pageSize ids from firstIndex. For example, pageSize 10 and firstIndex 13
            // request ten ids starting at index 13.
            String responseIDs = ApiClient.requestUser("query=getMessageIDs&startIndex=" + firstIndex + "&size=" + fragment.pageSize + "&userID=" + fragment.userId + "&showSent=true");

            System.out.println("RESPONSE: " + responseIDs);

            // An empty response means there are no IDs at this offset.
            if (!responseIDs.equals("")) {
                String messageIDs[] = responseIDs.split(",");
                ArrayList<MessageFetcher> messageFetchList = new ArrayList<MessageFetcher>();
                for (String messageID : messageIDs) {
                    // Each fetcher starts at once, so a page's messages load in parallel.
                    MessageFetcher fetcher = new MessageFetcher(fragment, messageID);
                    fetcher.startFetch();
                    messageFetchList.add(fetcher);
                    // Counts IDs requested, not fetches completed.
                    fragment.loadedCount++;
                }

                //wait for all fetch threads to finish
                while(true) {
                    // The wait ends only on a pass where no fetcher reports isLoading().
                    boolean loading = false;
                    for (MessageFetcher fetcher : messageFetchList) {
                        if (fetcher.isLoading()) {
                            loading = true;
                            break;
                        }
                    }

                    //stop waiting once every message is finished
                    if (!loading) {
                        break;
                    }
                }

                // Only the complete page is handed over, in the order the server returned the ids.
                fragment.getActivity().runOnUiThread(new MessagesUpdater(this, messageFetchList));
            }
            else{
                // If getActivity() is null here, the NullPointerException is caught below like any
                // other failure.
                fragment.getActivity().runOnUiThread(new HideSentLoadingRunnable(this));
            }

        } catch (Exception e) {
            // Failures are logged. A failed or non-numeric first count hides the loading card
            // too. It is posted through the root view, as getActivity() is null once the
            // fragment has left its activity. A failed later page keeps the card: hiding it
            // re-lays the list, and the scroll listener would retry at once, again and again.
            e.printStackTrace();
            if (fragment.messageCount == -1)
                fragment.rootView.post(new HideSentLoadingRunnable(this));
        }

        // Reached after success and after a caught exception, so later scrolls or refreshes can
        // load again.
        fragment.loading = false;
    }

}
