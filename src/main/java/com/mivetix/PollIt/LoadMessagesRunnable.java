package com.mivetix.PollIt;

import java.util.ArrayList;

/**
 * Loads one page of message IDs, fetches each message on its own thread, then posts them to the
 * UI.
 */
class LoadMessagesRunnable implements Runnable {
    final MessagesFragment fragment;
    final boolean refresh;

    LoadMessagesRunnable(MessagesFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        try {
            String query = "query=getMessageCount&userID=" + fragment.userId;
            int messageCount = Integer.parseInt(ApiClient.requestUser(query));
            if (fragment.baseMessageCount == -1)
                fragment.baseMessageCount = messageCount;

            // Shifts the start index by messages that arrived since the base count. Example: base
            // 20, now 23, loadedCount 10 gives startIndex 13.
            int startIndex = messageCount - fragment.baseMessageCount + fragment.loadedCount;

            query = "query=getMessageIDs&startIndex=" + startIndex + "&size=" + fragment.pageSize +
                    "&userID=" + fragment.userId;

            String data = ApiClient.requestUser(query);
            System.out.println("RESPONSE: " + data);
            // An empty reply means no more messages; the footer is hidden and loading ends.
            if (data.equals("")) {
                fragment.getActivity().runOnUiThread(new HideLoadingRunnable(this));
                fragment.loading = false;
                return;
            }


            // Example: "5,7,9" gives three loaders and adds 3 to loadedCount.
            String[] messageIds = data.split(",");

            final ArrayList<MessageLoader> loadedMessages = new ArrayList<MessageLoader>();
            for (String messageId : messageIds) {
                MessageLoader loader = new MessageLoader(fragment, messageId);
                loader.load();
                loadedMessages.add(loader);
                fragment.loadedCount++;
            }

            // Wait until every message has finished loading on its own thread
            boolean loading = true;
            // Spins until every loader clears its flag. It only exits once all
            // MessageDetailsRunnable threads finish.
            while (loading) {
                loading = false;
                for (MessageLoader loader : loadedMessages) {
                    if (loader.isLoading()) {
                        loading = true;
                        break;
                    }
                }
            }

            fragment.getActivity().runOnUiThread(new ShowMessagesRunnable(this, loadedMessages, messageCount));

        } catch (Exception e) {
            e.printStackTrace();
            // A failed or non-numeric first count hides the footer too. It is posted through the
            // root view, as getActivity() is null once the fragment has left its activity. A
            // failed later page keeps the footer: hiding it re-lays the list, and the scroll
            // listener would retry at once, again and again.
            if (fragment.baseMessageCount == -1)
                fragment.rootView.post(new HideLoadingRunnable(this));
        }
        // Cleared on the normal and the exception path. The empty-reply path clears it before
        // returning.
        fragment.loading = false;
    }
}
