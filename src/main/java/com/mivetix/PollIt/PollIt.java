/*
 * A fragment that shows a scrolling list of poll cards. onAttach reads intent extras that choose
 * the mode: a followed user's polls, one focused poll, or a detached page. onCreateView builds the
 * list with an options header, tip cards gated by preferences and a loading footer, wires the
 * listeners, and sends the user to login when no user id is stored. Loading starts in
 * setUserVisibleHint on the first visible showing, or straight away for a focused poll or followed
 * user. The load tasks receive the fragment and share its fields, such as pollList, pollOffset,
 * lastPosition and the loading flags.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivetix.views.SwipeDownView;

import java.util.ArrayList;

import mivetix.IconViewPagerTabs;
import mivetix.PullLoadIndicator;
import mivetix.RefreshListener;
import mivetix.SimpleColorButton;

public class PollIt extends Fragment{
    ArrayAdapter sortByAdapter;
    SwipeDownView swipeDownView;
    Animation loadingAnimation, cardFadeAnimation, cardFadeInAnimation;
    Bitmap defaultProfileBitmap;

    PollCardAdapter pollAdapter;
    ObservableListView cardListView;

    ViewGroup loadCard;
    View refreshContainer, loadingWheel;
    View emptyView;
    View pullTipCard;
    LinearLayout.LayoutParams emptyLayoutParams;

    SimpleColorButton scrollToTopButton;

    IconViewPagerTabs pagerTabs;
    ViewGroup rootView;
    PullLoadIndicator pullIndicator;

    /**
     * -1 means no signed-in user; onCreateView then opens LoginActivity.
     */
    long userId = -1;

    /**
     * Reset to 0 together with lastPosition = -1 before the first load.
     */
    int pollOffset = 0;
    int lastPosition = -1;
    /**
     * Non-empty when one poll is requested; this hides the options view and loads immediately.
     */
    String focusPollId = "";
    int pageNumber = 0;
    String followingUserId = "";

    boolean useFollowingUser = false;
    boolean detached = false;
    /**
     * hasLoaded and loadRequested guard the category load, while loadInProgress and firstLoadDone
     * guard the first poll load.
     */
    boolean hasLoaded = false;
    /**
     * Starts true, like Fragment's own default hint, so a page never told otherwise counts as
     * visible.
     */
    boolean userVisible = true;
    boolean loadInProgress = false;
    boolean firstLoadDone = false;
    boolean loadRequested = false;

    String selectedSort = "Newest";
    String sortBy = "newest";
    Spinner sortBySpinner;
    ArrayList<Poll> pollList = new ArrayList();
    ArrayAdapter categoryAdapter;
    Spinner categorySpinner;
    String selectedCategory = "All Categories";
    boolean categorySelected = false;

    /**
     * A single instance is kept so removeRefreshListener can later remove the same object it
     * added.
     */
    RefreshListener refreshListener = new PollsRefreshHandler(this);

    public PollIt()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (ViewGroup)inflater.inflate(R.layout.polls_layout, container, false);

        swipeDownView = (SwipeDownView)rootView.findViewById(R.id.swipeDownView);
        swipeDownView.setText("Options");
        swipeDownView.addSwipeListener(new NoOpPointListener(this));

        View optionsView = inflater.inflate(R.layout.view_options_layout, null);

        sortBySpinner = (Spinner)optionsView.findViewById(R.id.sortBySpinner);
        // Spinner order is "Newest", "Most Popular", "Not Voted In"; the default selectedSort
        // matches the first entry.
        sortByAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        sortByAdapter.add("Newest");
        sortByAdapter.add("Most Popular");
        sortByAdapter.add("Not Voted In");
        sortBySpinner.setAdapter(sortByAdapter);
        sortBySpinner.setOnItemSelectedListener(new SortSpinnerListener(this));

        categorySpinner = (Spinner)optionsView.findViewById(R.id.categorySpinner);
        categoryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        categoryAdapter.add("All Categories");
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new PollsCategorySpinnerListener(this));

        cardListView = (ObservableListView)rootView.findViewById(R.id.cardListView);
        cardListView.setRecyclerListener(new RecycleListener(this));

        pollAdapter = new PollCardAdapter(cardListView, getActivity(), R.layout.basic_poll_card_layout);
        // Detached and followed-user pages get 10 dp top padding. A focused poll overrides this
        // with 2 dp because its check runs afterwards.
        if (detached || useFollowingUser)
        {
            cardListView.setPadding(0, (int)dpToPx(10), 0, (int)dpToPx(5));
        }

        if (!focusPollId.equals("")) {
            swipeDownView.setVisibility(View.GONE);
            cardListView.setPadding(0, (int)dpToPx(2), 0, (int)dpToPx(5));
        }

        emptyView = inflater.inflate(R.layout.empty_view_layout, null).findViewById(R.id.emptyView);
        // The empty view starts at zero height, so it takes no space until its params change.
        emptyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        emptyView.setLayoutParams(emptyLayoutParams);
        // Headers appear in the order they are added: options first, then the tip cards below it.
        cardListView.addHeaderView(optionsView);

        loadCard = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.gray_load_card, null);
        refreshContainer = loadCard.findViewById(R.id.refreshCardContainer);
        loadingWheel = loadCard.findViewById(R.id.loadingWheel);
        // The footer is passed as not selectable, so tapping the load card does not count as an
        // item click.
        cardListView.addFooterView(loadCard, null, false);

        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation);
        cardFadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_animation);
        cardFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_in_animation);

        defaultProfileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile);
        // Scaled to a 50 dp square, which is 150 px at 480 dpi, without filtering.
        defaultProfileBitmap = Bitmap.createScaledBitmap(defaultProfileBitmap, (int) dpToPx(50), (int) dpToPx(50), false);

        SharedPreferences prefs = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        // Shown while "showPullTip" is missing or true.
        if (prefs.getBoolean("showPullTip", true)) {
            pullTipCard = inflater.inflate(R.layout.header_card_layout, null);
            cardListView.addHeaderView(pullTipCard, null, false);
        }

        // Each tip card stays until its flag is set. The dismiss listener gets the preferences and
        // the card, so it can record the flag and remove the card.
        if (!prefs.getBoolean("didShowStatsTip", false))
        {
            View statsTip = inflater.inflate(R.layout.picture_card, null);
            TextView notificationText = (TextView) statsTip.findViewById(R.id.notificationText);
            notificationText.setText("Tap on a poll you've voted in to toggle between different statistics.");
            SimpleColorButton dismissButton = (SimpleColorButton) statsTip.findViewById(R.id.dismissButton);
            dismissButton.setFillStyle(1);
            dismissButton.addSimpleButtonListener(new StatsTipDismiss(this, prefs, statsTip));
            cardListView.addHeaderView(statsTip, null, false);
        }

        if (!prefs.getBoolean("didShowNoVoteTip", false))
        {
            View voteTip = inflater.inflate(R.layout.picture_card, null);
            SimpleColorButton dismissButton = (SimpleColorButton) voteTip.findViewById(R.id.dismissButton);
            dismissButton.setFillStyle(1);
            ((TextView) voteTip.findViewById(R.id.notificationText)).setText("Check it out, now you can sort polls by 'Not Voted In' allowing you to view polls you haven't voted in yet! Just click the Sort By menu above and try it out.");
            dismissButton.addSimpleButtonListener(new NoVoteTipDismiss(this, prefs, voteTip));
            cardListView.addHeaderView(voteTip, null, false);
        }

        if (!prefs.getBoolean("userMessageTip", false)){
            NotificationCard n = new NotificationCard(getActivity());
            n.setNotificationText("Now you can send private messages to users on PollCat! Just click a users name tag below to get started.");
            n.setNotificationTitle("Messages");
            n.setNotificationTitleVisible(true);
            n.setNoPadding(true);
            n.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
            n.getDismissButton().addSimpleButtonListener(new UserMessageTipDismiss(this, prefs, n));
            cardListView.addHeaderView(n, null, false);
        }

        // The adapter is set only after every header is added; older Android versions reject
        // addHeaderView once an adapter is set.
        cardListView.setAdapter(pollAdapter);
        cardListView.setOnScrollListener(new ScrollListener(this));
        cardListView.setScrollListener(new ToolbarScrollListener(this));
        pollAdapter.notifyDataSetChanged();

        SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        userId = preferences.getLong("userID", -1);

        // With no user the login screen opens and the host activity finishes, but the rest of this
        // method still runs.
        if (userId == -1)
        {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }

        pollAdapter.addOptionSelectListener(new PollOptionVoteListener(this));
        pollAdapter.setShowPullTip(prefs.getBoolean("showPullTip", true));
        pollAdapter.addAuthorClickListener(new ProfileOpenListener(this));
        pollAdapter.addPollTouchListener(new PollsMenuListener(this));
        cardListView.setOnItemClickListener(new PollsItemClickListener(this));
        // A followed-user page loads categories at once, whether visible or not, and marks
        // hasLoaded so setUserVisibleHint skips that load.
        if (useFollowingUser) {
            hasLoaded = true;
            new CategoryLoadThread(this).start();
        }
        // A focused poll loads right away instead of waiting for a visibility hint.
        if (!focusPollId.equals(""))
        {
            loadPolls();
        }
        // A main-tab page that is already the visible one sets itself up now, as on the later call.
        if (userVisible && !useFollowingUser && !detached) setUserVisibleHint(true);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        System.out.println("RESUME");
        // Picks up an id saved after the login screen finishes.
        if (userId == -1)
        {
            System.out.println("YESS LOAD");
            SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            userId = preferences.getLong("userID", -1);
        }
    }

    public void fadeInCard(Poll poll, final View convertView)
    {
        System.out.println("ITEM: "+poll.getQuestion());
        // Only voted polls animate. cardFadeAnimation is one shared object, and each call replaces
        // its listener with one bound to this poll and view.
        if (poll.isVoted()) {
            cardFadeAnimation.setAnimationListener(new ResultAnimationListener(this, poll, convertView));
            convertView.startAnimation(cardFadeAnimation);
        }
    }

    public float dpToPx(float dp)
    {
        // Same scale as LoginActivity.dpToPx: 2.0 at 320 dpi turns 50 dp into 100 px.
        float px = getActivity().getResources().getDisplayMetrics().densityDpi / 160f;
        return px * dp;
    }
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This runs before onCreateView, so the mode flags are set before the view is built. They
		// come from the activity's intent, so every fragment in that activity reads the same
		// extras.
		Bundle args = activity.getIntent().getExtras();
    	if (args!=null)
    	{
    		useFollowingUser = args.getBoolean("useFollowingUserID", false);
    		followingUserId = args.getString("followingUserID", "");
    		focusPollId = args.getString("pollID", "");
    		detached = args.getBoolean("isDetached", false);
    	}
	}

    /**
     * May be called before onCreateView; view work waits for rootView, and onCreateView calls it
     * again for a main-tab page that is already visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Any view wiring waits until onCreateView has set rootView.
        if (rootView!=null) {
            pollAdapter.setPagingEnabled(userVisible);
            pollAdapter.notifyDataSetChanged();
            if (userVisible) {
                // These views belong to the activity and are shared between pages, so only the
                // visible page takes hold of them.
                pagerTabs = (IconViewPagerTabs) getActivity().findViewById(R.id.viewPagerTabs);
                scrollToTopButton = (SimpleColorButton)getActivity().findViewById(R.id.globalScrollToTopButton);
                scrollToTopButton.setSimpleButtonListener(new ScrollToTopListener(this));

                // Followed-user and detached pages use their own indicator inside rootView; main
                // tabs share the activity's indicator.
                if (useFollowingUser || detached) {
                    pullIndicator = (PullLoadIndicator) rootView.findViewById(R.id.localPullLoadIndicator);
                } else pullIndicator = (PullLoadIndicator) getActivity().findViewById(R.id.pullLoadIndicator);

                pullIndicator.attachListView(cardListView);
                // Removing before setting stops the same listener from being registered twice when
                // the page is shown again.
                pullIndicator.removeRefreshListener(refreshListener);
                pullIndicator.setOnRefreshListener(refreshListener);
                pullIndicator.setOnPullListener(new PercentChangeListener(this));
            } else if (pullIndicator != null) {
                // A page being hidden releases the shared indicator and drops its references, so
                // only the visible page responds to pulls and scroll-to-top.
                pullIndicator.removeRefreshListener(refreshListener);
                pullIndicator.reset();
                pullIndicator = null;
                scrollToTopButton = null;
                pagerTabs = null;
            }
        }
        // Categories load at most once for each fragment instance.
        if (userVisible && !hasLoaded && rootView != null && !loadRequested) {
            loadRequested = true;
            hasLoaded = true;
            new CategoryLoadThread(this).start();
        }

        // The first visible show with a view clears all list state and loads page one;
        // firstLoadDone latches so later shows do not reload.
        if (userVisible && !loadInProgress && !firstLoadDone && rootView!=null){
            // Set before loading, so another visible hint that arrives during the load does not
            // start a second one.
            loadInProgress = true;
            pollList.clear();
            pollOffset = 0;
            lastPosition = -1;
            pollAdapter.clear();
            pollAdapter.notifyDataSetChanged();
            loadPolls();
        }
    }

    public void loadPolls()
    {
        // Clearing first restarts the wheel from the beginning even if it is already spinning.
        loadingWheel.clearAnimation();
        loadingWheel.startAnimation(loadingAnimation);

        // Brings back the footer in case an earlier load hid it.
        if (refreshContainer.getVisibility() == View.GONE) refreshContainer.setVisibility(View.VISIBLE);
        // Loading runs in LoadPollCardsTask, which is given both this fragment and its activity.
        new LoadPollCardsTask(this, getActivity()).execute();
    }
}
