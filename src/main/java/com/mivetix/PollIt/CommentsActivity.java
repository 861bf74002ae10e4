/*
 * Shows one poll's comments in a list that fills the window. The screen has a text box and post
 * button, pull-to-refresh, and a footer card for loading more. onCreate reads the poll ID and the
 * comment-to-answer flag from the intent extras. It wires listeners that each receive this
 * activity, then starts a PollLoader at index 0. postComment and loadMore hand their work to
 * PostCommentTask and CommentLoader on new threads. parseComment turns one JSON object into a
 * PollItem.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import mivetix.PullLoadIndicator;
import mivetix.SimpleColorButton;

import org.json.JSONObject;

public class CommentsActivity extends Activity {
	ListView commentsList;
	PullLoadIndicator pullLoadIndicator;
	View loadingWheel;
	ViewGroup footerView;
	
	EditText commentInput;
	String pollId = "";
	CommentAdapter commentAdapter;
	
	boolean isLoadingMore = false;
	boolean isOwnPoll = false;
	boolean isCommentToAnswer = false;
	
	int nextCommentIndex = 0;
	int initialCommentCount = -1;
	int replyToPosition = -1;
	/**
	 * -1 means no user ID is saved; onResume retries the lookup while it stays -1.
	 */
	long userId = -1;
	
	Spinner sortSpinner;
	ArrayAdapter sortAdapter;
	
	@Override
	protected void onCreate(Bundle savedBundleInstance) {
		SharedPreferences preferences = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
		// The theme must be set before super.onCreate and setContentView, or it has no effect on
		// the inflated views.
		if(preferences.getBoolean("darkTheme", false)){
			setTheme(R.style.HoloDialogTheme_Dark);
		}
		super.onCreate(savedBundleInstance);
		setContentView(R.layout.comments_layout);
        // Forces the window to fill the screen in both directions, overriding the size the theme
        // gives it.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
		userId = preferences.getLong("userID", -1);

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// A bundle without pollID yields the literal text "null", not a null reference.
			pollId = extras.getString("pollID", "null");

			isCommentToAnswer = extras.getBoolean("isCommentToAnswerType", false);
		}
		commentAdapter = new CommentAdapter(this, R.layout.comment_item_layout);
		commentsList = (ListView)findViewById(R.id.commentsListView);

		// Shown only while the commentReplyTip preference is false. Its dismiss listener is given
		// both the preferences and the card.
		if(!preferences.getBoolean("commentReplyTip", false)){
			NotificationCard replyTip = new NotificationCard(this);
			replyTip.setNotificationText("Now you can reply to other users on PollCat. Just tap on a comment you want to reply to.");
			replyTip.setNotificationTitle("Reply To");
			replyTip.setNotificationTitleVisible(true);
			replyTip.setNoPadding(true);
			replyTip.setPadding((int)dpToPx(10), 0, (int)dpToPx(10), (int)dpToPx(10));
			replyTip.getDismissButton().addSimpleButtonListener(new CommentReplyTipDismisser(this, preferences, replyTip));

			// Headers take list positions, so while the tip is shown the first comment sits at
			// position 1. getItemAtPosition on the header returns its null data.
			commentsList.addHeaderView(replyTip, null, false);
		}

		commentInput = (EditText)findViewById(R.id.commentInput);
		
		loadingWheel = findViewById(R.id.loadingWheel);
		
		LayoutInflater inflater = getLayoutInflater();
		View spinnerHolder = inflater.inflate(R.layout.my_polls_view_options_layout, null);
		
		sortSpinner = (Spinner)spinnerHolder.findViewById(R.id.sortBySpinner);
		sortAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item);
		sortAdapter.add("Newest");
		sortAdapter.add("Most Likes");
		sortSpinner.setAdapter(sortAdapter);
		
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		footerView = (ViewGroup)getLayoutInflater().inflate(R.layout.load_card, null);
		View loadCardLoadingWheel = footerView.findViewById(R.id.loadingWheel);
		loadCardLoadingWheel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));
		commentsList.addFooterView(footerView, null, false);
		commentsList.setAdapter(commentAdapter);
		commentsList.setOnScrollListener(new CommentScrollListener(this));
		commentInput.setOnEditorActionListener(new InputEditorActionListener(this));
		
		((SimpleColorButton)findViewById(R.id.postButton)).addSimpleButtonListener(new PostButtonListener(this));
		
		pullLoadIndicator = (PullLoadIndicator)findViewById(R.id.pullLoadIndicator);
		pullLoadIndicator.attachListView(commentsList);
		pullLoadIndicator.setOnRefreshListener(new CommentsRefreshListener(this));
		commentAdapter.addTouchListener(new CommentAdapterListener(this));
		commentAdapter.addActionListener(new CommentActionListener(this));
		commentsList.setOnItemClickListener(new CommentsItemClickListener(this));
		
		// Loads from comment index 0 for the saved user; CommentsResponseListener receives the
		// result.
		PollLoader pollLoader = new PollLoader(this, pollId, 0, userId);
		pollLoader.addListener(new CommentsResponseListener(this));
		pollLoader.start();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Picks up a user ID that was saved while this activity was paused.
		if(userId == -1){
			SharedPreferences preferences = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
			userId = preferences.getLong("userID", -1);
		}
	}
	
	/**
	 * Shows the loading dialog at once, then posts on a new thread; PostCommentTask receives the
	 * dialog.
	 */
	public void postComment(){
		LoadingDialog loading = new LoadingDialog(this);

		loading.setLoading(true);
		loading.setMessage("Posting your comment.");
		loading.show();

		String quote = "";
		
		String input = commentInput.getText().toString();
		String replyToId = "";
		// Only the "@name " mention of the last tapped comment, while its row is still a comment,
		// marks a reply; any other text, including an @ typed with no comment tapped
		// (replyToPosition -1) or after rows were removed, is posted as it stands.
		if(input.startsWith("@") && replyToPosition < commentsList.getCount() && commentsList.getItemAtPosition(replyToPosition) instanceof PollItem && input.startsWith("@" + ((PollItem) commentsList.getItemAtPosition(replyToPosition)).getUsername() + " ")){
			PollItem lastTappedItem = (PollItem) commentsList.getItemAtPosition(replyToPosition);
			
			// Example: if the tapped comment is by user x and the input is "@x hi", then replyToId
			// is x, quote is that comment, and the posted text is "hi".
			replyToId = lastTappedItem.getUsername();
			quote = lastTappedItem.getComment();
			// Strip the "@name " reply prefix before posting
			input = input.substring(("@"+replyToId+" ").length(), input.length());
		}
		new Thread(new PostCommentTask(this, input, replyToId, quote, loading)).start();
	}

	/**
	 * Reads six string fields. A missing field or any other exception yields a PollItem with an
	 * empty name and comment instead of a partly filled one.
	 */
	public PollItem parseComment(JSONObject jsonObject){
		PollItem item;

		try{
			String commentText = jsonObject.getString("Comment");
			String userName = jsonObject.getString("UserName");
			String quote = jsonObject.getString("Quote");
			String replyToUsername = jsonObject.getString("ReplyToUsername");
			String userId = jsonObject.getString("UserID");
			String timeStamp = jsonObject.getString("Time");

			item = new PollItem(userName, commentText);
			
			// A quote marks a reply: replyTo holds the replied-to
			// name, quote holds the quote, and reply is set.
			if(!quote.equals("null") && !quote.equals("")){
				item.setReplyTo(replyToUsername);
				item.setQuote(quote);
				item.setReply(true);
				System.out.println("QUOTE: " + quote);
			}
			
			// userId carries the commenter's user ID, and time carries the time text.
			item.setUserId(userId);
			item.setTime(timeStamp);
		}
		catch(Exception ex){
			ex.printStackTrace();
			item = new PollItem("", "");
		}

		return item;
	}
	
	/**
	 * Repeated calls start at most one CommentLoader thread until isLoadingMore is reset to false.
	 */
	public void loadMore(){
		if(!isLoadingMore){
			isLoadingMore = true;
			View loadingIndicator = footerView.findViewById(R.id.refreshCardContainer);
			loadingIndicator.setVisibility(View.VISIBLE);
			new Thread(new CommentLoader(this)).start();
		}
	}
	
	/**
	 * Multiplies dp by densityDpi/160; for example, 10 dp is 15 px at 240 dpi.
	 */
	public float dpToPx(float dp){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int densityDpi = metrics.densityDpi;
		float scale = densityDpi/160f;
		return dp*scale;
	}
}
