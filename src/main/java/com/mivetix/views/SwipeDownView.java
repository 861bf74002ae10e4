/*
 * Two layouts are inflated into the frame. Touches on the drag handle resize the content view
 * between 0 and its layout height. setContentHeight keeps the veil's alpha in step with that
 * height, and every move also goes to the PointListeners.
 */
package com.mivetix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivetix.LayoutIds;
import com.mivetix.ViewIds;

import java.util.ArrayList;

/**
 * A panel pulled down by its labelled drag handle: dragging opens the content area above the
 * handle and fades in a white veil; on release it snaps open or shut, whichever is nearer.
 * Swipe listeners get each drag point.
 */
public class SwipeDownView
	extends FrameLayout
	implements View.OnTouchListener
{
	View contentView;
	View whiteFadeView;
	TextView dragHandleLabel;
	/**
	 * Height taken from the layout before the panel is shut. Every drag is clamped to
	 * 0..openHeight.
	 */
	int openHeight;
	/**
	 * Screen Y at press; each move is measured from here and from pressHeight.
	 */
	float pressY;
	int pressHeight;
	ArrayList<PointListener> listeners = new ArrayList<PointListener>();

	public SwipeDownView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutIds.swipe_down_container_layout, this, true);
		inflater.inflate(LayoutIds.basic_slidable_view_layout, this, true);

		contentView = findViewById(ViewIds.contentView);
		whiteFadeView = findViewById(ViewIds.whiteFadeView);
		dragHandleLabel = (TextView) findViewById(ViewIds.dragHandleLabel);
		findViewById(ViewIds.dragHandle).setOnTouchListener(this);

		// The layout gives the open height; the panel starts shut.
		openHeight = contentView.getLayoutParams().height;
		setContentHeight(0);
	}

	public void setText(String text)
	{
		dragHandleLabel.setText(text);
	}

	public void addSwipeListener(PointListener listener)
	{
		listeners.add(listener);
	}

	private void setContentHeight(int height)
	{
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		params.height = height;
		contentView.setLayoutParams(params);

		// Alpha is height / openHeight, so 120 of 300 px gives 0.4.
		whiteFadeView.setAlpha((float) height / openHeight);
		// GONE at 0, so a closed panel's veil is neither drawn nor given touches.
		whiteFadeView.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onTouch(View handle, MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y doesn't change if the handle itself moves during the drag.
			pressY = event.getRawY();
			pressHeight = contentView.getLayoutParams().height;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: press at height 0 with openHeight 300; a 120 px drag down gives 120, and a
			// 400 px drag clamps to 300.
			setContentHeight(Math.max(0, Math.min(openHeight, pressHeight + (int) (event.getRawY() - pressY))));
			for(PointListener listener : listeners)
			{
				// The touch point is offset by the handle's left and top within its parent.
				listener.onPointChanged(event.getX() + handle.getLeft(), event.getY() + handle.getTop());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearer end: 120*2 < 300 shuts, while 150*2 = 300 opens. CANCEL snaps
			// the same way.
			setContentHeight(contentView.getLayoutParams().height * 2 < openHeight ? 0 : openHeight);
			break;
		}
		// Consumes every event, so the handle keeps receiving MOVE and UP after DOWN.
		return true;
	}
}
