/*
 * Binds PollItem comments to list rows and keeps each row's view lookups in a PollItemViews tag so
 * recycled rows skip them. getView attaches a CommentTouchListener to the menu button, whose
 * presses reach dispatchTouch, and a ButtonTouchListener to the username label. dispatchTouch and
 * dispatchAction each call their registered listeners in the order they were added. The menu
 * button, the reply block and the developer label are set on every bind, so a recycled row never
 * keeps the previous comment's state.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//Adapter that lists the comments of a poll
public class CommentAdapter extends ArrayAdapter {

	/**
	 * Set by casting the constructor's context, so the adapter must be built with an Activity; its
	 * layout inflater creates new rows.
	 */
	Activity activity;
	int layoutId;
	/**
	 * Plain lists: listeners fire in the order they were added, and one added twice fires twice.
	 */
	ArrayList<OnPollActionListener> actionListeners = new ArrayList<OnPollActionListener>();
	ArrayList<RowActionListener> touchListeners = new ArrayList<RowActionListener>();
	
	//Rows are inflated from the given layout
	public CommentAdapter(Context ctx, int layoutId) {
		super(ctx, layoutId);
		this.activity = (Activity) ctx;
		this.layoutId = layoutId;
	}
	
	/**
	 * Calls each action listener with the item, its row position and the view that triggered it;
	 * with no listeners it does nothing.
	 */
	public void dispatchAction(PollItem item, int position, View view) {
		for (OnPollActionListener listener : actionListeners) {
			listener.onPollAction(item, position, view);
		}
	}

	public void addActionListener(OnPollActionListener actionListener) {
		this.actionListeners.add(actionListener);
	}
	
	public void addTouchListener(RowActionListener touchListener) {
		this.touchListeners.add(touchListener);		
	}
	
	/**
	 * Unlike dispatchAction, this passes the view before the position, to match
	 * RowActionListener's signature.
	 */
	public void dispatchTouch(PollItem item, int position, View view) {
		for (RowActionListener listener : touchListeners) {
			listener.onRowAction(item, view, position);
		}		
	}
	
	
	//Builds the row view for each comment
	@Override
	public View getView(final int position, View cellView, ViewGroup parent) {
		PollItem item = (PollItem)this.getItem(position);

		//If the view cell does not exist, create all of it's appropriate elements and assign them to it
		if (cellView == null) {
			cellView = this.activity.getLayoutInflater().inflate(layoutId, null);
		
			PollItemViews cellViews = new PollItemViews();
			
			cellViews.commentText = (TextViewThin) cellView.findViewById(R.id.commentText);
			cellViews.usernameLabel = (TextView) cellView.findViewById(R.id.usernameLabel);
			cellViews.devLabel = (TextView)cellView.findViewById(R.id.devLabel);
			cellViews.replyToLabel = (TextView) cellView.findViewById(R.id.replyToLabel);
			cellViews.quoteText = (TextViewThin) cellView.findViewById(R.id.quoteText);
			cellViews.replyContainer = cellView.findViewById(R.id.replyContainer);
			cellViews.menuButton = cellView.findViewById(R.id.menuButton);
			
			// The tag is what lets a recycled row skip findViewById on later binds.
			cellView.setTag(cellViews);
		}
		
		PollItemViews cellViews = (PollItemViews)cellView.getTag();
		
		cellViews.usernameLabel.setText(item.getUsername());
		cellViews.commentText.setText(item.getComment());
		
		// New listeners are made on every bind so that a recycled row reports the item and
		// position it shows now, not the ones it was first built for.
		cellViews.usernameLabel.setOnTouchListener(new ButtonTouchListener(this, item, position));		
		cellViews.menuButton.setOnTouchListener(new CommentTouchListener(this, item, position));
		
		// GONE rather than INVISIBLE, so an unselected comment's menu button takes up no space.
		cellViews.menuButton.setVisibility((item.isSelected()? View.VISIBLE : View.GONE));
		
		if (item.isReply()) {
			cellViews.quoteText.setText(item.getQuote());
			cellViews.replyToLabel.setText("@" + item.getReplyTo());
			cellViews.replyContainer.setVisibility(View.VISIBLE);
			cellViews.replyToLabel.setVisibility(View.VISIBLE);
		}
		else {
			// The reply container and the reply label are hidden together, because they are only ever
			// shown together above.
			if (cellViews.replyContainer.getVisibility() == View.VISIBLE) {
				cellViews.replyContainer.setVisibility(View.GONE);
				cellViews.replyToLabel.setVisibility(View.GONE);
			}
		}
		
		//Show the developer label for the developer's account
		if (item.getUsername().equals("DevAccount")) {
			if (cellViews.devLabel.getVisibility() != View.VISIBLE) {
				cellViews.devLabel.setVisibility(View.VISIBLE);
			}
		}
		else {
			// Resets the label on a recycled row that last showed the developer's comment.
			if (cellViews.devLabel.getVisibility() == View.VISIBLE) {
				cellViews.devLabel.setVisibility(View.GONE);
			}
		}
		
		return cellView;
	}
		
	
}
