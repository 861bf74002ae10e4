/*
 * Shows another user's card. The screen starts with a spinning loading wheel and the card hidden,
 * wires the follow, message, card and menu handlers, and starts UserCardLoader on a new thread
 * when the intent carries extras. The logged-in user's ID comes from shared preferences and is
 * read again on resume while it is still unset.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import mivetix.SimpleColorButton;

public class ViewUserCard extends Activity {
	LinearLayout container;
	SimpleColorButton followButton;
	SimpleColorButton messageButton;
	View userCard;
	View menuButton;
	View refreshCardContainer;
	View loadingWheel;

	UserData user;
	
	/**
	 * ID of the user to show, taken from the intent's "userID" string extra; it stays empty
	 * without extras.
	 */
	String userIdExtra = "";
	/**
	 * Logged-in user's ID; -1 means none was stored.
	 */
	long savedUserId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_user_card_layout);
		
		container = (LinearLayout) findViewById(R.id.container);
		followButton = (SimpleColorButton) findViewById(R.id.followButton);
		messageButton = (SimpleColorButton) findViewById(R.id.messageButton);
		userCard = findViewById(R.id.userCard);
		menuButton = userCard.findViewById(R.id.menuButton);
		refreshCardContainer = findViewById(R.id.refreshCardContainer);
		loadingWheel = findViewById(R.id.loadingWheel);
		loadingWheel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));
		refreshCardContainer.setVisibility(View.VISIBLE);
		
		// Hidden while the refresh card with the spinning wheel is shown.
		userCard.setVisibility(View.GONE);
		
		// This is the same file and "userID" key the other screens read.
		SharedPreferences mPrefs = getSharedPreferences("PollCatPreferences", MODE_PRIVATE);
		savedUserId = mPrefs.getLong("userID", -1);
	
		
		// Check if we should show the tip and display it if necessary
		if(!mPrefs.getBoolean("dismissedViewMoreTip", false)) {
			
			NotificationCard optionTip = new NotificationCard(this);
			optionTip.setNotificationText("Tap the card below to view more polls by this user."); 
			optionTip.setNotificationTitle("Tip");
			optionTip.setNotificationTitleVisible(true);
			optionTip.setNoPadding(true);
			// Side padding of 10 dp converted to pixels for this screen's density.
			optionTip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), 0);
			optionTip.getDismissButton().addSimpleButtonListener(new ViewMoreTipDismissListener(this, mPrefs, optionTip));
			// Index 0 places the tip above every other child of the container.
			container.addView(optionTip, 0);
			
		}
			
		
		followButton.addSimpleButtonListener(new FollowClickListener(this));
		messageButton.addSimpleButtonListener(new MessageClickListener(this));	
		
		userCard.setOnTouchListener(new CardTouchListener(this));
		menuButton.setOnTouchListener(new MenuTouchListener(this));
	
		// Get a reference to the set of arguments passed into this intent so we can access them
		Bundle extras = getIntent().getExtras();
		// Without extras no load starts, so the loading wheel keeps spinning.
		if(extras != null) {

			userIdExtra = extras.getString("userID", "");
			loadUserCard();

		}
		
	}
	
	protected void onResume() {
		super.onResume();
		
		// Reads again only while no ID was found, so an ID stored after onCreate is picked up.
		if(savedUserId == -1) { 
			SharedPreferences mPrefs= getSharedPreferences("PollCatPreferences", MODE_PRIVATE);
			savedUserId = mPrefs.getLong("userID", -1);
		}
		
	}
	
	/**
	 * Same formula as UiUtils.dpToPx using this activity's resources; 10 dp at 320 dpi gives 20
	 * px.
	 */
	public float dpToPx(float dpValue) {
		
        return dpValue * (getResources().getDisplayMetrics().densityDpi / 160f);
	
	}
	
	public void loadUserCard() {
		
		// Loading runs on a new background thread, so onCreate returns without waiting for it.
		new Thread(new UserCardLoader(this)).start();
		
	}
	
}
