/*
 * Shows a paged list of the users the current user follows, or of those who follow them, as one
 * page of a pager. onCreateView builds the list with a header of filter and sort spinners, an
 * optional tip card and a loading footer. setUserVisibleHint attaches the activity's pull
 * indicator and starts a load whenever the page becomes visible. Loads run on a UserLoadTask
 * thread that reads viewFilter, sortOrder, loadedCount and previousCount and clears loading when
 * done; UserLoadUiRunnable then fills the adapter and re-enables the spinners.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import mivetix.PullLoadIndicator;
import mivetix.SimpleColorButton;

/**
 * Lists the users the current user follows or is followed by.
 */
public class PollsFragment extends Fragment {
    ViewGroup rootView;
    View refreshCardContainer;
    ViewGroup loadCardContainer;

    Spinner viewSpinner;
    ArrayAdapter viewAdapter;

    Spinner sortBySpinner;
    ArrayAdapter sortByAdapter;

    ObservableListView userListView;
    FollowingUserAdapter userAdapter;

    PullLoadIndicator pullLoadIndicator;
    View viewPagerTabs;

    /**
     * Stays -1 when no user id is stored, which sends the user to the login screen.
     */
    long currentUserId = -1;

    /**
     * Number of user ids already requested across pages; the next page starts after them.
     */
    int loadedCount = 0;
    /**
     * Follow count recorded by the first load of a paging cycle, or -1 before it; later pages
     * shift their start by how much the count changed since then.
     */
    int previousCount = -1;
    /**
     * Set by loadUsers and cleared by UserLoadTask on its worker thread; callers check it so a
     * second load does not start.
     */
    boolean loading = false;

    PullRefreshListener refreshListener = new PullRefreshListener(this);

    /**
     * Sent unchanged as the sortBy parameter of the id request.
     */
    String sortOrder = "newest";
    /**
     * "followedby" selects followers; any other value selects followed users.
     */
    String viewFilter = "following";

    ////// VIEW /////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.polls_layout, container, false);

        View userViewOptions = inflater.inflate(R.layout.user_view_options_layout, null);
        ((SimpleColorButton)userViewOptions.findViewById(R.id.addButton)).addSimpleButtonListener(new FollowButtonListener(this));
        viewSpinner = (Spinner) userViewOptions.findViewById(R.id.viewSpinner);
        viewAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        viewAdapter.add("Following");
        viewAdapter.add("Following You");
        viewSpinner.setAdapter(viewAdapter);
        viewSpinner.setOnItemSelectedListener(new ViewFilterSpinnerListener(this));

        sortBySpinner = (Spinner) userViewOptions.findViewById(R.id.sortBySpinner);
        sortByAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        sortByAdapter.add("Most Recent");
        sortByAdapter.add("Alphabetically");
        sortBySpinner.setAdapter(sortByAdapter);
        sortBySpinner.setOnItemSelectedListener(new SortSelectListener(this));

        userListView = (ObservableListView) rootView.findViewById(R.id.cardListView);
        userAdapter = new FollowingUserAdapter(getActivity(), R.layout.user_card_layout);

        // The options row is a non-selectable header, so it sits ahead of every user card in list
        // positions.
        userListView.addHeaderView(userViewOptions, null, false);

        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);
        // The tip card is added as a second header until the userFollowClickTipDismissed
        // preference becomes true.
        if(!sharedPrefs.getBoolean("userFollowClickTipDismissed", false)) {
            NotificationCard userClickTip = new NotificationCard(getActivity());
            userClickTip.setNotificationText("Users you follow will appear here. Just click on a card to view polls by a specific user.");
            userClickTip.setNotificationTitle("Follow");
            userClickTip.setNotificationTitleVisible(true);
            userClickTip.setNoPadding(true);
            userClickTip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
            userClickTip.getDismissButton().addSimpleButtonListener(new TipDismissClickListener(this, sharedPrefs, userClickTip));
            userListView.addHeaderView(userClickTip, null, false);
        }

        loadCardContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.load_card, null);
        refreshCardContainer = loadCardContainer.findViewById(R.id.refreshCardContainer);
        Animation loadingWheelAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation);
        View loadingWheel = loadCardContainer.findViewById(R.id.loadingWheel);
        loadingWheel.startAnimation(loadingWheelAnimation);

        // Headers and the footer are added before setAdapter, which older Android versions
        // require.
        userListView.addFooterView(loadCardContainer, null, false);
        userListView.setAdapter(userAdapter);
        userListView.setScrollListener(new HeaderScrollListener(this));
        userListView.setOnScrollListener(new UserScrollListener(this));
        userAdapter.notifyDataSetChanged();

        SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);
        currentUserId = preferences.getLong("userID", -1);
        // Without a stored id this opens login and finishes the activity; the rest of the method
        // still runs and returns the view.
        if (currentUserId == -1) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }

        userListView.setOnItemClickListener(new ProfileClickListener(this));

        userAdapter.addListener(new ListCallbackImpl(this));
        // A page that is already the visible one sets itself up now, as on the later call.
        if (getUserVisibleHint()) setUserVisibleHint(true);

        return rootView;
    }

    ///// FOLLOW ///////////////////////

    AlertDialog followDialog;

    /**
     * Starts a FollowLookupTask thread for the name typed in the follow dialog.
     */
    public void searchUser(String username) {
        new Thread(new FollowLookupTask(this, username)).start();
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, so 10 dp at 480 dpi is 30 px.
     */
    public float dpToPx(float dp) {
        return dp * (getActivity().getResources().getDisplayMetrics().densityDpi / 160f);
    }

    //////// LOADING /////////////////////

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the view exists; nothing happens until rootView is set,
        // and onCreateView repeats the call then.
        if (rootView != null) {

            if (isVisibleToUser) {
                viewPagerTabs = getActivity().findViewById(R.id.viewPagerTabs);
                // The pull indicator belongs to the activity and is shared between pages, so each
                // page that becomes visible reattaches it to its own list and listeners.
                pullLoadIndicator = (PullLoadIndicator) getActivity().findViewById(R.id.pullLoadIndicator);
                pullLoadIndicator.attachListView(userListView);
                // refreshListener is one instance kept for the fragment's life, so the same object
                // can be removed here and again when the page is hidden.
                pullLoadIndicator.removeRefreshListener(refreshListener);
                pullLoadIndicator.setOnRefreshListener(refreshListener);
                pullLoadIndicator.setOnPullListener(new UserListPullListener(this));
            } else {
                // A hidden page gives up the indicator: its listener is removed, the indicator is
                // reset, and both shared views are dropped.
                if (pullLoadIndicator != null) {
                    pullLoadIndicator.removeRefreshListener(refreshListener);
                    pullLoadIndicator.reset();
                    pullLoadIndicator = null;
                    viewPagerTabs = null;
                }
            }
            // Each time the page becomes visible with no load running, paging restarts from zero
            // and a silent load replaces the list contents.
            if (isVisibleToUser && !loading) {
                loadedCount = 0;
                previousCount = -1;
                loadUsers(true, true);
            }
        }
    }

    public void loadUsers(boolean silent, boolean clearFirst) {
        System.out.println("LOAD USERS");
        // The spinners stay disabled until UserLoadUiRunnable re-enables them, so filter and sort
        // cannot be changed from the UI mid-load.
        loading = true;
        viewSpinner.setEnabled(false);
        sortBySpinner.setEnabled(false);

        // A silent load leaves the refresh card hidden; a visible load shows it, and
        // UserLoadUiRunnable hides it again.
        if(refreshCardContainer.getVisibility() == View.GONE && !silent)
            refreshCardContainer.setVisibility(View.VISIBLE);

        // clearFirst becomes the task's reset flag, which empties the adapter just before the new
        // page is added.
        new Thread(new UserLoadTask(this, clearFirst)).start();
    }

}
