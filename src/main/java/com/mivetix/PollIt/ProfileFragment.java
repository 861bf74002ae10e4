/*
 * Builds a scrolling profile screen for either the signed-in user or another user, chosen by
 * activity extras that onAttach reads before the view is created. onCreateView stacks the profile
 * header, first-run tips and a feed selector above a list of poll cards, wires the listeners, then
 * starts the poll page load and the profile load. The pull-to-refresh indicator and scroll-to-top
 * button can belong to the host activity, so setUserVisibleHint claims them when the fragment
 * becomes visible and releases them when it is hidden. onActivityResult chains image picking into
 * cropping and then a chunked upload, showing the cropped image locally at once.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import com.mivetix.CropImage.CropIntentBuilder;
import mivetix.IconViewPagerTabs;
import mivetix.PullLoadIndicator;
import mivetix.RefreshListener;
import mivetix.SimpleColorButton;
import mivetix.WebImageView;

public class ProfileFragment extends Fragment {

	IconViewPagerTabs viewPagerTabs;
	ObservableListView cardList;
	View emptyCardWrapper;
	View refreshCardContainer;
	PullLoadIndicator pullIndicator;
	LinearLayout cardContainer;
	PollCardAdapter cardAdapter;
	ViewGroup rootView;
	View loadingWheel;
	Animation cardFadeAnimation;
	Animation cardFadeInAnimation;
	SharedPreferences preferences;
	ArrayAdapter sortAdapter;
	TextView aboutText;
	Spinner sortSpinner;
	View profileLayout;
	View coverPhotoContainer;
	WebImageView coverPhoto;
	
	View profilePicView;
	SimpleColorButton redButton;
	SimpleColorButton orangeButton;
	File profileImageCacheDir;
	File externalFilesDir;
	NotificationCard notificationCard;
	View profileLoadingView;
	View profileLoadingWheel;
	SimpleColorButton scrollToTopButton;
	TextView interestsText;
	
	final int tabNewsFeed = 0;
	final int tabPublished = 1;
	final int tabVotedIn = 2;
	final int tabSettings = 3;
	
	/**
	 * Starts true, and loadPolls sets it true again before every page request.
	 */
	boolean refreshing = true;
	/**
	 * Set by refreshFeed, so setUserVisibleHint asks for the notification card message only while
	 * this is still false.
	 */
	boolean dataLoaded = false;
	
	UserData profileUser;
	
	/**
	 * Filled from preferences in onCreateView; it stays -1 when the "userID" key is absent, which
	 * sends the user to the login screen.
	 */
	long userId = -1;
	/**
	 * Stays -1 unless onAttach finds "followingUserID" in the activity extras. Every own-profile
	 * branch in onCreateView tests for -1, so any other value shows that user's profile with
	 * message and follow buttons and no edit or photo listeners.
	 */
	long followingUserId = -1;
	int pollCountBaseline = -1;
	
	int pageOffset = 0;
	int pageNumber = 0;
	int notificationCount = 0;
	
	/**
	 * One instance is kept so setUserVisibleHint can remove exactly the listener it registered
	 * before setting it again.
	 */
	RefreshListener refreshListener = new ProfileRefreshListener(this);
	
	/**
	 * Set from the "isDetached" extra; when true, the fragment uses its own indicator and scroll
	 * button from rootView and gets no top padding, instead of the activity's shared ones.
	 */
	boolean isDetached = false;
	/**
	 * Guards loadUserProfile: while true, no new profile request is started.
	 */
	boolean dataRequested = false;
	String username = "";
	/**
	 * Sent with page requests as the feed to load; onCreateView forces "published" when showing
	 * another user, since that spinner offers only that feed.
	 */
	String feedType = "newsFeed";
	int feedPosition = 0;
	
	/**
	 * Top padding in dp for the cover photo and list; with dpToPx at 480 dpi, 50 dp becomes 150
	 * px.
	 */
	final static int REQUEST_PAD_TOP = 50;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//initialize the fragment
		rootView = (ViewGroup)inflater.inflate(R.layout.profile_fragment_layout, container, false);
		
		profileLayout = inflater.inflate(R.layout.profile_layout, null, false);
		
		profileImageCacheDir = new File(getActivity().getCacheDir().getPath()+"/profileImageCache/");
		
		externalFilesDir = getActivity().getExternalFilesDir(null);
		
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
		
		cardContainer = (LinearLayout)profileLayout.findViewById(R.id.cardContainer);
		//the card that shows the message of cardMessage.txt (refreshFeed)
		notificationCard = new NotificationCard(getActivity());
		
		//overlay shown while the profile loads
		profileLoadingView = rootView.findViewById(R.id.profileLoadingView);
		profileLoadingView.setOnTouchListener(new NoTouchListener(this));
		profileLoadingWheel = rootView.findViewById(R.id.profileLoadingWheel);
		
		//my profile
		if(followingUserId == -1) {
			//first time profile tip
			if(!sharedPreferences.getBoolean("newProfileTipDismissed", false)) {
				NotificationCard tip = new NotificationCard(getActivity());
				tip.setNotificationText("Welcome to your new profile. Above is your profile picture and cover photo, an easy way to express yourself to the PollCat community. Click on either of them to upload a new photo.");
				tip.setNotificationTitle("Your Profile");
				tip.setNotificationTitleVisible(true);
				tip.setNoPadding(true);
				// setNoPadding clears the card's own spacing, then 10 dp is put back on the left
				// and right only; at 320 dpi that is 20 px per side.
				tip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
				
				tip.getDismissButton().addSimpleButtonListener(new NewProfileTipDismissListener(this, sharedPreferences, tip));
				
				cardContainer.addView(tip);
			}
			
			//first time post tip
			if(!sharedPreferences.getBoolean("postTipDismissed", false)) {
				NotificationCard tip = new NotificationCard(getActivity());
				tip.setNotificationText("Now you can find all your posts right on your profile just scroll down to view any polls you've posted!");
				tip.setNotificationTitle("Your Posts");
				tip.setNotificationTitleVisible(true);
				tip.setNoPadding(true);
				tip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
				
				tip.getDismissButton().addSimpleButtonListener(new PostTipDismisser(this, sharedPreferences, tip));
				
				cardContainer.addView(tip);
			}
			
			//first time side view dialog tip
			if(!sharedPreferences.getBoolean("sideViewTipDismissed", false)) {
				NotificationCard tip = new NotificationCard(getActivity());
				tip.setNotificationText("To view extra options or logout drag to the right from the handle in the lower left corner or from the very left side of the screen.");
				tip.setNotificationTitle("Extras");
				tip.setNotificationTitleVisible(true);
				tip.setNoPadding(true);
				tip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
				
				tip.getDismissButton().addSimpleButtonListener(new SideViewTipDismisser(this, sharedPreferences, tip));
				
				cardContainer.addView(tip);
			}
			
			//first time profile info tip
			if(!sharedPreferences.getBoolean("profileInfoTipDismissed", false)) {
				NotificationCard tip = new NotificationCard(getActivity());
				tip.setNotificationText("Below is your new 'About' and 'Interests' section. Here you can say a few things about yourself so others can get to know you. Just click on either card to add some new information!");
				tip.setNotificationTitle("About You");
				tip.setNotificationTitleVisible(true);
				tip.setNoPadding(true);
				tip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
				
				tip.getDismissButton().addSimpleButtonListener(new ProfileInfoTipDismisser(this, sharedPreferences, tip));
				
				cardContainer.addView(tip);
			}
		}
		
		cardFadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_animation);
		cardFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.card_fade_in_animation);
		
		// username stays "" when no extra supplied it, and the label then keeps its layout text.
		if(!username.equals("")) {
			//set the username
			TextView usernameLabel = (TextView)profileLayout.findViewById(R.id.usernameLabel);
			usernameLabel.setText(username);
		}
		aboutText = (TextView)profileLayout.findViewById(R.id.aboutText);
		interestsText = (TextView)profileLayout.findViewById(R.id.interestsText);
		
		// About and Interests cards become editable only on the user's own profile.
		if(followingUserId == -1) {
			profileLayout.findViewById(R.id.aboutCard).setOnClickListener(new AboutEditClick(this));
			profileLayout.findViewById(R.id.interestsCard).setOnClickListener(new InterestsEditClick(this));
		}
		
		//set up the profile action buttons
		redButton = (SimpleColorButton)profileLayout.findViewById(R.id.redButton);
		redButton.setButtonColor(Color.rgb(173, 0, 44));
		orangeButton = (SimpleColorButton)profileLayout.findViewById(R.id.orangeButton);
		
		scrollToTopButton = (SimpleColorButton)rootView.findViewById(R.id.scrollToTopButton);
		
		//Get view pager tabs from layout
		viewPagerTabs = (IconViewPagerTabs)getActivity().findViewById(R.id.viewPagerTabs);
		
		//initialize the list view
		cardList = (ObservableListView)rootView.findViewById(R.id.cardListView);
		
		//add the empty list view to the bottom of the card list
		View emptyListView = inflater.inflate(R.layout.empty_list_view_layout, null);
		emptyCardWrapper = emptyListView.findViewById(R.id.cardWrapper);
		
		// Footers appear in the order added, so the empty-list card sits above the loading card,
		// which stays at the very bottom.
		cardList.addFooterView(emptyListView, null, false);
		
		//add the refresh card to the bottom of the list view
		View loadCardView = inflater.inflate(R.layout.gray_load_card, null);
		refreshCardContainer = loadCardView.findViewById(R.id.refreshCardContainer);
		loadingWheel = refreshCardContainer.findViewById(R.id.loadingWheel);
		cardList.addFooterView(loadCardView, null, false);
		//add the profile layout to the header of the list view
		cardList.addHeaderView(profileLayout, null, false);
		
		//add options menu to the header of the list view
		View optionsView = inflater.inflate(R.layout.my_polls_view_options_layout, null);
		cardList.addHeaderView(optionsView, null, false);
		
		//initialize and fill in the sort by adapters
		sortAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item);
		
		// Spinner positions 0, 1 and 2 follow the same order as tabNewsFeed, tabPublished and
		// tabVotedIn.
		if(followingUserId == -1) {
			//the user's own profile offers every feed
			sortAdapter.add("News Feed");
			sortAdapter.add("Published");
			sortAdapter.add("Voted In");
		}
		else {
			//this fragment shows another users posts that are published
			feedType = "published";
			sortAdapter.add("Published");
		}
		
		//Set adapter for spinners
		sortSpinner = (Spinner)optionsView.findViewById(R.id.sortBySpinner);
		
		//set the adapter for the spinners
		sortSpinner.setAdapter(sortAdapter);
		sortSpinner.setOnItemSelectedListener(new FeedSpinnerListener(this));
		
		cardAdapter = new PollCardAdapter(cardList, getActivity(), R.layout.basic_poll_card_layout);
		
		cardList.setAdapter(cardAdapter);
		
		//add padding to the layout and card list for the cover photo
		coverPhotoContainer = rootView.findViewById(R.id.coverPhotoContainer);
		
		// A detached fragment has no activity bar above it, so padding is zero; otherwise both the
		// cover container and the list are pushed down by REQUEST_PAD_TOP dp.
		if(isDetached) {
			coverPhotoContainer.setPadding(0, 0, 0, 0);
			cardList.setPadding(cardList.getPaddingLeft(), 0, cardList.getPaddingRight(), cardList.getPaddingBottom());
		}
		else {
			coverPhotoContainer.setPadding(0, (int)dpToPx(REQUEST_PAD_TOP), 0, 0);
			cardList.setPadding(cardList.getPaddingLeft(), (int)UiUtils.dpToPx(getActivity(), REQUEST_PAD_TOP), cardList.getPaddingRight(), cardList.getPaddingBottom());
		}
		
		//get the scroll to top button
		if(isDetached) {
			scrollToTopButton = (SimpleColorButton)rootView.findViewById(R.id.scrollToTopButton);
		}
		else {
			//scroll to top button generated from the parent activity
			scrollToTopButton = (SimpleColorButton)getActivity().findViewById(R.id.globalScrollToTopButton);
		}
		
		//only set the scroll to top listener if the button has none yet
		if(!scrollToTopButton.hasSimpleButtonListener()) {
			scrollToTopButton.setSimpleButtonListener(new CardListScrollToTopListener(this));
		}
		
		cardList.setScrollListener(new ProfileScrollListener(this));
		
		//set the listener for scrolling to fade cards into view
		cardList.setOnScrollListener(new ProfileListScrollListener(this));
		//set on poll item click listener
		cardList.setOnItemClickListener(new ProfileItemClickListener(this));
		//set menu item listener
		cardAdapter.addPollTouchListener(new ProfilePollMenuListener(this));
		//set vote listener
		cardAdapter.addOptionSelectListener(new PollVoteCallback(this));
		
		//get the pull notifier
		if(isDetached) {
			pullIndicator = (PullLoadIndicator)rootView.findViewById(R.id.localPullLoadIndicator);
		}
		else {
			pullIndicator = (PullLoadIndicator)getActivity().findViewById(R.id.pullLoadIndicator);
		}
		
		//only set up the pull indicator if it isn't attached yet
		if(!pullIndicator.isAttached()) {
			//attach the pull notifier to the list
			pullIndicator.attachListView(cardList);
			//set up the pull to refresh function for this list
			pullIndicator.setOnRefreshListener(refreshListener);
			//set the listener for scrolling to show results
			pullIndicator.setOnPullListener(new PercentScrollListener(this));
		}
		
		//cover photo image loader
		//only attach the click listener if this is the user's profile
		View coverTrigger = profileLayout.findViewById(R.id.coverTrigger);
		// The cover photo and profile picture accept clicks only when followingUserId is -1.
		if(followingUserId == -1) {
			coverTrigger.setOnClickListener(new PickImageClickListener(this));
		}
		coverPhoto = (WebImageView)rootView.findViewById(R.id.coverPhoto);
		coverPhoto.setAdjustBounds(false);
		
		//only make the profile pic clickable if this is the users profile
		profilePicView = profileLayout.findViewById(R.id.profilePic);
		if(followingUserId == -1) {
			profilePicView.setOnClickListener(new PickProfilePicClickListener(this));
		}
		
		// Another user's profile gets a Message button, and the orange button starts disabled with
		// "..." until ProfileFollowButtonListener's data is in place.
		if(followingUserId != -1) {
			//another user's profile gets a message button
			redButton.setVisibility(View.VISIBLE);
			
			redButton.setButtonText("Message");
			orangeButton.setButtonText("...");
			orangeButton.setButtonEnabled(false);
			
			orangeButton.addSimpleButtonListener(new ProfileFollowButtonListener(this));
			
			redButton.addSimpleButtonListener(new MessageButtonListener(this));
		}
		else {
			//the user's own profile
			orangeButton.addSimpleButtonListener(new NotificationsButtonListener(this));
		}
		// Read only after the views are built; a missing ID starts LoginActivity and finishes the
		// host activity.
		userId = sharedPreferences.getLong("userID", -1);
		if(userId == -1) {
			//no user ID found so just return to the login screen
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().finish();
		}
		
		//show the loading circle if this is not a detached fragment
		if(!isDetached) {
			Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation);
			
			profileLoadingWheel.startAnimation(loadingAnimation);
			profileLoadingView.setVisibility(View.VISIBLE);
		}
		
		// loadPolls needs refreshCardContainer and loadingWheel, which are found during the footer
		// setup above, so this call must stay after it.
		loadPolls(true);
		// Sets dataRequested, so the call from setUserVisibleHint that follows makes no second
		// request while the flag stays true.
		loadUserProfile();
		
		//return this view to its parent
		return rootView;
	}

	/**
	 * Polls that are not voted in are left untouched. The one shared cardFadeAnimation gets a new
	 * listener on every call, so its end callback carries the poll and card from the latest call.
	 */
	public void fadeInCard(Poll poll, View card) {
		//only fade cards whose poll has been voted in
		if(poll.isVoted()) {
			//set the on animation finished listener
			cardFadeAnimation.setAnimationListener(new ProfileResultAnimationListener(this, poll, card));
			//start fading the card
			card.startAnimation(cardFadeAnimation);
		}
	}
	
	/**
	 * Scales by densityDpi over 160, the baseline density; for example 10 dp at 320 dpi gives 10 ×
	 * 2 = 20 px.
	 */
	public float dpToPx(float value) {
		DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		return value * (metrics.densityDpi / 160.0f);
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Crop output path for the cover photo, inside the app's external files directory.
		String tempCoverPath = externalFilesDir+"/cover.jpg";
		
		//handle user selected an image from their gallery
		if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			//crop the image
			//get the uri of the selected image
			Uri imageUri = data.getData();
			
			CropIntentBuilder builder = new CropIntentBuilder(getActivity(), 2.0f, 1.0f, imageUri.toString(), tempCoverPath);
			
			// Caps the cropped cover at 1200 by 600 px, which keeps the 2:1 ratio.
			builder.setMaxSize(1200, 600);
			
			startActivityForResult(builder.getIntent(), 1);
		}
		else if(requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
			//crop the profile picture
			Uri imageUri = data.getData();
			
			CropIntentBuilder builder = new CropIntentBuilder(getActivity(), 1.0f, 1.0f, imageUri.toString(), externalFilesDir+"/profile.png");
			
			// 400 by 400 px keeps the 1:1 ratio of the profile crop.
			builder.setMaxSize(400, 400);
			builder.setCropOval(true);
			
			startActivityForResult(builder.getIntent(), 2);
		}
		else if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
			//get the file path of the cropped image
			Bundle extras = data.getExtras();
			
			if(extras != null) {
				//retrieve the save path of the cropped cover photo
				String croppedCoverPath = extras.getString("saveImagePath");
				
				String uploadPage = "http://polls.example/PollIt/php/utils/ImageUploader.php?query=uploadCover&userID="+userId;
				
				// The upload starts before the local preview is decoded, so the dialog and
				// CoverUploadCallback run no matter whether the preview succeeds.
				com.mivetix.upload.ChunkedUploader chunker = new com.mivetix.upload.ChunkedUploader(getActivity(), uploadPage, croppedCoverPath);
				
				final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
				
				loadingDialog.setMessage("Uploading your cover photo.");
				loadingDialog.setLoading(true);
				loadingDialog.show();
				
				chunker.setUploadListener(new CoverUploadCallback(this, loadingDialog));
				chunker.start();
				
				// Shows the cropped file right away; a failed read or decode is only printed and
				// leaves the old cover in place.
				try (FileInputStream in = new FileInputStream(croppedCoverPath)) {
					Bitmap croppedBitmap = BitmapFactory.decodeStream(in);
					
					coverPhoto.setBitmap(croppedBitmap);
				} catch(Exception e) {e.printStackTrace();}
			}
		}
		//set profile picture from cropped image
		else if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
			//send the image to PollIt's server
			//get the file path of the cropped image
			Bundle extras = data.getExtras();
			
			if(extras != null) {
				//retrieve the save path of the cropped profile picture
				String croppedProfilePicPath = extras.getString("saveImagePath");
				
				String uploadPage = "http://polls.example/PollIt/php/utils/ImageUploader.php?query=uploadProfilePic&userID="+userId;
				
				com.mivetix.upload.ChunkedUploader chunker = new com.mivetix.upload.ChunkedUploader(getActivity(), uploadPage, croppedProfilePicPath);
				
				final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
				
				loadingDialog.setMessage("Uploading your profile picture.");
				loadingDialog.setLoading(true);
				loadingDialog.show();
				
				chunker.setUploadListener(new ProfilePictureUploadCallback(this, loadingDialog));
				chunker.start();
				
				try (FileInputStream in = new FileInputStream(croppedProfilePicPath)) {
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					// View.setBackground exists from API 16, so older devices use
					// setBackgroundDrawable.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						profilePicView.setBackground(new BitmapDrawable(getResources(), bitmap));
					}
					else {
						profilePicView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
					}
				} catch(Exception e) {e.printStackTrace();}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		
		// rootView is null before onCreateView and after onDestroyView, so the view wiring is
		// skipped then.
		if(rootView != null) {
			if(isVisible) {
				//get the view pager tabs
				viewPagerTabs = (IconViewPagerTabs)getActivity().findViewById(R.id.viewPagerTabs);
				
				//get the scroll to top button
				if(isDetached) {
					scrollToTopButton = (SimpleColorButton)rootView.findViewById(R.id.scrollToTopButton);
				}
				else {
					//scroll to top button generated from the parent activity
					scrollToTopButton = (SimpleColorButton)getActivity().findViewById(R.id.globalScrollToTopButton);
				}
				
				//set the scroll to top button
				scrollToTopButton.setSimpleButtonListener(new ProfileScrollToTopListener(this));
				
				//get the pull notifier and attach it
				if(isDetached) {
					pullIndicator = (PullLoadIndicator)rootView.findViewById(R.id.localPullLoadIndicator);
				}
				else {
					pullIndicator = (PullLoadIndicator)getActivity().findViewById(R.id.pullLoadIndicator);
				}
				
				//attach the pull notifier to the list
				pullIndicator.attachListView(cardList);
				// Removes any earlier registration of this same listener before setting it again.
				pullIndicator.removeRefreshListener(refreshListener);
				
				//set up the pull to refresh function for this list
				pullIndicator.setOnRefreshListener(refreshListener);
				//set the listener for scrolling to show results
				pullIndicator.setOnPullListener(new CardListPullListener(this));
			}
			else if(pullIndicator != null){
				pullIndicator.removeRefreshListener(refreshListener);
				pullIndicator.detachListView();
				pullIndicator = null;
				scrollToTopButton = null;
				viewPagerTabs = null;
			}
		}
		
		// The profile load is asked for on every show, but loadUserProfile skips it while
		// dataRequested is true.
		if(isVisible && rootView != null) {
			loadUserProfile();
		}
		
		// notificationCard is created in onCreateView, so a non-null card means the view exists.
		if(isVisible && !dataLoaded && notificationCard != null) {
			refreshFeed();
		}
	}
	
	//loads the notification card's message on a background thread
	public void refreshFeed() {
		//set this to true so the card is only loaded once
		dataLoaded = true;
		
		// The spinner appears only when the card has no text yet, so a message already shown stays
		// visible during a reload.
		if(notificationCard.getNotificationText().equals("")) {
			notificationCard.setLoading(true);
		}
		
		CardMessageLoader loader = new CardMessageLoader(this);
		
		new Thread(loader).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//check for new notifications
		NotificationCountLoader loader = new NotificationCountLoader(this);
		
		// Runs on every resume, so returning to the screen checks the notification count again.
		new Thread(loader).start();
	}
	
	public void loadUserProfile() {
		//load the followed user's profile, or the user's own
		long requestedId = (followingUserId == -1 ? userId : followingUserId);
		
		//initialize the loading dialog
		LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.setLoading(true);
		dialog.setMessage("");
		
		if(!dataRequested) {
			dataRequested = true;
			
			//only show this if this is a detached fragment
			if(isDetached) {
				// Only a detached fragment shows the dialog; otherwise the profileLoadingView
				// overlay set up in onCreateView covers the load.
				dialog.show();
			}
			
			ProfileLoadRunnable profileLoader = new ProfileLoadRunnable(this, requestedId, dialog);
			new Thread(profileLoader).start();
		}
	}
	
	public void openMarketPage(String appPackage) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+appPackage));
			startActivity(intent);
		} catch(Exception error) {error.printStackTrace();}
	}
	
	public void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			
			startActivity(intent);
		} catch(Exception error) {error.printStackTrace();}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if(rootView != null) {
			// rootView is cleared first, so a repeated call does nothing and setUserVisibleHint
			// skips its view work.
			rootView = null;
			coverPhoto.recycle();
			cardAdapter.clear();
			preferences = null;
			pullIndicator = null;
			profileLayout = null;
			scrollToTopButton = null;
			viewPagerTabs = null;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		//check if this fragment should load another user's profile
		Bundle extras = activity.getIntent().getExtras();
		
		if(extras != null) {
			isDetached = extras.getBoolean("isDetached", false);
			followingUserId = extras.getLong("followingUserID", -1);
			// The default "" is returned when the key is missing, so username is not null in that
			// case.
			username = extras.getString("username", "");
		}
	}
	
	/**
	 * Shows the loading card with a spinning wheel, then hands the request to PollPageLoader;
	 * start is passed through unchanged, and onCreateView passes true.
	 */
	public void loadPolls(boolean start) {
		refreshing = true;
		
		//show the refresh card
		refreshCardContainer.setVisibility(View.VISIBLE);
		
		//set the loading wheel to be rotating
		Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation);
		loadingWheel.startAnimation(loadingAnimation);
		
		new PollPageLoader(ProfileFragment.this, getActivity(), start).execute();
	}
}
