/*
 * Shows the signed-in user's inbox as a list that fetches pages of messages on background threads
 * and adds them on the UI thread. The fragment holds the paging state that LoadMessagesRunnable
 * reads and updates and that the refresh listeners reset. The list has a compose header and a
 * footer loading card. It is hooked to the activity's pull-to-refresh indicator while this page is
 * visible.
 */
package com.mivetix.PollIt;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import mivetix.PullLoadIndicator;
import mivetix.SimpleColorButton;

public class MessagesFragment extends Fragment {

    View rootView;
    ListView messageListView;
    MessageListAdapter messageAdapter;


    View footerView;
    String alphabet = "abcdefghijklmnopqrstuvwxyz";
    /**
     * Total count taken on the first page load; -1 means take it again. Arrivals since then shift
     * the next start index: base 50, 10 loaded and a count of 53 now give 53 - 50 + 10 = 13.
     */
    int baseMessageCount = -1;
    int loadedCount = 0;

    /**
     * Sent as the size of each message-id request.
     */
    int pageSize = 10;
    /**
     * Set while a load runs; the refresh listeners and setUserVisibleHint do nothing while it is
     * set.
     */
    boolean loading = false;
    long userId = -1;
    View refreshCard;
    PullLoadIndicator pullLoadIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.messages_fragment_layout, container, false);

        // The user id saved at sign-up, or -1 when none is stored yet, which onResume reads again.
        SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        userId = preferences.getLong("userID",-1);


        messageListView = (ListView) rootView.findViewById(R.id.messageListView);
        messageAdapter = new MessageListAdapter(getActivity(), R.layout.message_item_layout);
        // The indicator is looked up in the host activity's layout, not in this fragment's view.
        pullLoadIndicator = (PullLoadIndicator) getActivity().findViewById(R.id.pullLoadIndicator);

        View headerView = inflater.inflate(R.layout.message_item_header, null);
        ((SimpleColorButton) headerView.findViewById(R.id.composeButton))
                .setSimpleButtonListener(new ComposeButtonListener(this));
        // Not selectable, so item clicks fire only for message rows.
        messageListView.addHeaderView(headerView, null, false);

        footerView = inflater.inflate(R.layout.gray_load_card,null);
        messageListView.addFooterView(footerView,null,false);
        View loadingWheel = footerView.findViewById(R.id.loadingWheel);
        loadingWheel.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation));
        refreshCard = footerView.findViewById(R.id.refreshCardContainer);
        // Header and footer go in before setAdapter, which older platform versions require.
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnScrollListener(new MessagesScrollListener(this));
        messageListView.setOnItemClickListener(new MessageItemClickListener(this));
        pullLoadIndicator.attachListView(messageListView);
        pullLoadIndicator.setOnRefreshListener(new FragmentRefreshListener(this));

        loadMessages(false);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (userId == -1){
            SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            userId = preferences.getLong("userID",-1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, so a null rootView means the views do
        // not exist yet. A visible page reloads with refresh true, so ShowMessagesRunnable clears
        // the list just before adding the new page.
        if (isVisibleToUser && !loading && rootView != null)
        {
            loading = true;
            loadedCount = 0;
            baseMessageCount = -1;
            loadMessages(true);
        }
        if(rootView != null) {
            if (isVisibleToUser) {
                pullLoadIndicator.attachListView(messageListView);
                pullLoadIndicator.setOnRefreshListener(new FragmentVisibleRefreshListener(this));
            } else {
                pullLoadIndicator.detachListView();
            }
        }
    }

    /**
     * Must run on the UI thread, as it shows the footer card; it sets loading itself, so
     * overlapping triggers are blocked even when a caller did not set it.
     */
    public void loadMessages(boolean refresh)
    {
        loading = true;
        refreshCard.setVisibility(View.VISIBLE);
        Thread thread = new Thread(new LoadMessagesRunnable(this, refresh));
        thread.start();
    }
}
