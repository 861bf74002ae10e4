/*
 * Builds the messages list in onCreateView: a ListView with a loading footer, a scroll listener
 * that loads further pages, a click listener, and the first load. Each load runs a
 * LoadSentMessagesRunnable on its own thread. That runnable shares loading, loadedCount and
 * messageCount with this fragment and with SentMessagesScrollListener. When the page becomes
 * visible, setUserVisibleHint resets the counters, reloads, and gives this list to the activity's
 * shared PullLoadIndicator. When the page is hidden, the list is taken back off the indicator.
 */
package com.mivetix.PollIt;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import mivetix.PullLoadIndicator;

/**
 * Paged list of the user's messages. It loads pageSize items at a time on a background thread and
 * restarts from the newest message each time the page becomes visible.
 */
public class SentMessagesFragment extends Fragment {

    View rootView;
    ListView messageList;
    MessageListAdapter messageAdapter;
    String alphabet = "abcdefghijklmnopqrstuvwxyz";
    /**
     * -1 means the total isn't known yet. While it is -1, the scroll listener's test loadedCount <
     * messageCount is false (0 < -1), so no further page is requested until a total is set.
     */
    int messageCount = -1;

    /**
     * Messages loaded so far. It is reset to 0 together with messageCount when the page reloads.
     */
    int loadedCount = 0;
    int pageSize = 10;

    long userId = -1;

    /**
     * Becomes true in loadMessages. While it is true, neither the scroll listener nor
     * setUserVisibleHint starts another load.
     */
    boolean loading = false;

    PullLoadIndicator pullLoadIndicator;

    View refreshCard;
    View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Assigned first because setUserVisibleHint treats a non-null rootView as the sign that
        // the views below exist.
        rootView = inflater.inflate(R.layout.messages_fragment_layout, container, false);

        // Stays -1 when no ID is stored. onResume repeats the lookup in that case.
        userId = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getLong("userID", -1);

        messageList = (ListView) rootView.findViewById(R.id.messageListView);
        messageAdapter = new MessageListAdapter(getActivity(), R.layout.message_item_layout);
        // Looked up in the activity rather than in rootView, because the indicator is a single
        // view shared by all pages.
        pullLoadIndicator = (PullLoadIndicator) getActivity().findViewById(R.id.pullLoadIndicator);
        footerView = inflater.inflate(R.layout.gray_load_card, null);

        // Footer is added as not selectable, so the loading card is not treated as a message row.
        messageList.addFooterView(footerView, null, false);
        footerView.findViewById(R.id.loadingWheel).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation));

        refreshCard = footerView.findViewById(R.id.refreshCardContainer);

        messageList.setAdapter(messageAdapter);

        messageList.setOnScrollListener(new SentMessagesScrollListener(this));

        messageList.setOnItemClickListener(new SentMessageItemClickListener(this));

        // The first page starts from loadedCount 0 and messageCount -1, with clear=false because
        // the list is still empty.
        loadMessages(false);

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();

        if(userId == -1){
            userId = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getLong("userID", -1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // rootView is null until onCreateView has run, so a hint that arrives earlier does
            // nothing. The loading check keeps two loads from overlapping.
            if(!loading && rootView != null) {
                loading = true;

                // A count of -1 makes the loader re-read the server total and pin the newest
                // message as the start.
                loadedCount = 0;
                messageCount = -1;
                // With clear=true, old rows stay until the new page arrives and are replaced on
                // the UI thread.
                loadMessages(true);
            }
        }

        if(rootView != null) {
            if (visible) {
                // The pull indicator belongs to the activity and is shared, so only the visible
                // page attaches to it.
                pullLoadIndicator.attachListView(messageList);
                pullLoadIndicator.setOnRefreshListener(new MessagesRefreshListener(this));
            } else {
                // Takes this page's touch listener off the list, so pulls stop reaching a hidden
                // page.
                pullLoadIndicator.detachListView();
            }
        }
    }

    /**
     * Changes refreshCard, so it must be called on the UI thread. Each call starts a new thread
     * running one LoadSentMessagesRunnable.
     */
    public void loadMessages(boolean clear){
        // Set before the thread starts so scroll and refresh callbacks skip a second load.
        loading = true;
        refreshCard.setVisibility(View.VISIBLE);
        Thread loadThread = new Thread(new LoadSentMessagesRunnable(this, clear));
        loadThread.start();
    }
}
