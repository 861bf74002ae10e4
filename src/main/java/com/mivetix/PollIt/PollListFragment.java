/*
 * Fragment showing the scrolling list of poll cards, with a one-time tip and a sort spinner as
 * list headers and a loading card as footer. onCreateView builds the views and listeners and sends
 * users with no stored id to login; setUserVisibleHint attaches the activity-wide pull indicator,
 * scroll-to-top button and tab bar while this page is visible and restarts loading from the first
 * page; loadPolls runs a LoadPollsTask on a new thread. pollOffset, totalPollCount and loading are
 * shared with that task and with the scroll and spinner listeners, which read loading to avoid
 * overlapping loads.
 */
package com.mivetix.PollIt;

import android.app.Activity;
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

public class PollListFragment extends Fragment {

	ViewGroup rootView;
	
	ObservableListView listView;
	View tabsView;
	ViewGroup loadCard;
	/**
	 * Part of the footer card; shown for non-silent loads and hidden by AppendPollsRunnable when a
	 * batch lands.
	 */
	View refreshContainer;

    SimpleColorButton scrollToTopButton;
    PullLoadIndicator pullIndicator;
    Animation cardFadeAnimation;
    Animation cardFadeInAnimation;

    ArrayAdapter sortAdapter;

	PollCardAdapter adapter;
	
	/**
	 * -1 means no stored login, in which case onCreateView opens LoginActivity.
	 */
	long userId = -1;

    /**
     * Polls taken so far from the server list; LoadPollsTask adds one per id it receives.
     */
    int pollOffset=0;
    /**
     * Poll count seen at the start of the current load cycle, or -1 before the first count.
     */
    int totalPollCount=-1;

	boolean refreshing = false;
	/**
	 * True while a load is in flight; checked before another one starts.
	 */
	boolean loading = false;
    boolean loaded=false;

    /**
     * One instance is kept so setUserVisibleHint can remove it before adding it again.
     */
    PullRefreshHandler refreshListener = new PullRefreshHandler(this);

    /**
     * Server sort key: featured, daily, weekly, monthly or all, set by SortBySpinnerListener.
     */
    String sortCategory = "featured";

    Spinner sortSpinner;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState){
		rootView = (ViewGroup)inflater.inflate(R.layout.main, root, false);

        cardFadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_animation);
        cardFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_in_animation);

		listView = (ObservableListView)rootView.findViewById(R.id.cardListView);

        View optionsView = inflater.inflate(R.layout.my_polls_view_options_layout, null);

        // The order of these labels must match the position-to-key mapping in
        // SortBySpinnerListener.
        sortAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        sortAdapter.add("Featured");
        sortAdapter.add("Most Popular Today");
        sortAdapter.add("Most Popular this Week");
        sortAdapter.add("Most Popular this Month");
        sortAdapter.add("Most Popular All Time");

        sortSpinner = (Spinner)optionsView.findViewById(R.id.sortBySpinner);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new SortBySpinnerListener(this));

        SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);

        // The tip is added before the options header, so it sits above the spinner until
        // DismissTipListener stores the flag.
        if(!preferences.getBoolean("didShowMostPopularTip", false)) {
            NotificationCard tipCard = new NotificationCard(getActivity());
            tipCard.setNotificationText("Check it out now you can view polls by most popular today, this week, this month, and all time! Just choose a category below.");
            tipCard.setNotificationTitle("Most Popular");
            tipCard.setNotificationTitleVisible(true);
            tipCard.setNoPadding(true);
            tipCard.setPadding((int)dpToPixels(10),0,(int)dpToPixels(10),0);
            tipCard.getDismissButton().addSimpleButtonListener(new DismissTipListener(this, preferences, tipCard));

            listView.addHeaderView(tipCard, null, false);
        }

        listView.addHeaderView(optionsView, null, false);

		adapter=new PollCardAdapter(listView, getActivity(), R.layout.basic_poll_card_layout);
		loadCard = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.load_card, null);
		refreshContainer = loadCard.findViewById(R.id.refreshCardContainer);
		View loadingWheel= loadCard.findViewById(R.id.loadingWheel);
		loadingWheel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation));
		// Headers and footer are added before setAdapter, which older ListView versions require.
		listView.addFooterView(loadCard, null, false);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new PollListScrollListener(this));
        listView.setScrollListener(new ScrollTranslationListener(this));

        adapter.notifyDataSetChanged();

		SharedPreferences prefs = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);

		userId = prefs.getLong("userID", -1);

		// Without a stored id the activity finishes and login opens, though the setup below still
		// runs.
		if(userId == -1){
			Intent launchLoginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(launchLoginIntent);
			getActivity().finish();
		}

        adapter.addOptionSelectListener(new VoteListener(this));
		adapter.setShowPullTip(prefs.getBoolean("showPullTip", true));
        adapter.addPollTouchListener(new PollItemMenuListener(this));
        listView.setOnItemClickListener(new PollItemClickListener(this));
        adapter.addAuthorClickListener(new PollAuthorClickListener(this));
        // A page that is already the visible one sets itself up now, as on the later call.
        if(getUserVisibleHint()) setUserVisibleHint(true);

		return rootView;
	}

    /**
     * Scales by densityDpi/160, e.g. 10 dp at 480 dpi gives 30 px.
     */
    public float dpToPixels(float dp){
        return dp*(getActivity().getResources().getDisplayMetrics().densityDpi/160f);
    }

    /**
     * Only voted polls fade; the one shared animation gets a fresh PollCardAnimationListener bound
     * to this card on each call.
     */
    public void animateCard(Poll poll, View animateView){

        // Card is just beginning to animate
        if(poll.isVoted()) {
            cardFadeAnimation.setAnimationListener(new PollCardAnimationListener(this,poll,animateView));
            animateView.startAnimation(cardFadeAnimation);
        }
    }

	@Override
	public void setUserVisibleHint(boolean visibility){
		super.setUserVisibleHint(visibility);
		// Calls that come before onCreateView has built the views do nothing.
		if(rootView!=null){

            // If we are viewing the fragment then enable the pull to refresh
            // dont if we're not
			if(visibility){
                tabsView=getActivity().findViewById(R.id.viewPagerTabs);
                scrollToTopButton = (SimpleColorButton)getActivity().findViewById(R.id.globalScrollToTopButton);
                scrollToTopButton.setSimpleButtonListener(new ScrollToTopClickListener(this));

                pullIndicator = (PullLoadIndicator)getActivity().findViewById(R.id.pullLoadIndicator);
                pullIndicator.attachListView(listView);
                // Removing first prevents a second registration when the page becomes visible
                // again.
                pullIndicator.removeRefreshListener(refreshListener);
                pullIndicator.setOnRefreshListener(refreshListener);
                pullIndicator.setOnPullListener(new PullPercentListener(this));
			}else{
                // Nulling these shared views stops ScrollTranslationListener from moving them
                // while another page is shown.
                if(pullIndicator!=null) {
                    pullIndicator.removeRefreshListener(refreshListener);
                    pullIndicator.reset();
                    pullIndicator=null;
                    scrollToTopButton =null;
                    tabsView=null;
                }
			}
			
			// If visible and is not loading then load polls
			if(visibility&&!loading){
                // Each time the page becomes visible the list restarts from the first page and old
                // cards are cleared.
                pollOffset=0;
                totalPollCount=-1;
				loadPolls(true, true);
			}
		}
    }

    /**
     * silent keeps the footer spinner hidden; clearFirst makes AppendPollsRunnable empty the
     * adapter first; the sort spinner stays disabled until the batch is appended.
     */
    public void loadPolls(boolean silent, boolean clearFirst){
        loading=true;
        sortSpinner.setEnabled(false);
        if(refreshContainer.getVisibility()==View.GONE&&!silent) {
            refreshContainer.setVisibility(View.VISIBLE);
        }

        Thread loadThread = new Thread(new LoadPollsTask(this,clearFirst));
        loadThread.start();
    }
}
