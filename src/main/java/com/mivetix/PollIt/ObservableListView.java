/*
 * A list view that reports vertical scroll movement in pixels. On each scroll change it follows
 * one anchor row, the middle visible child, and passes the change in that row's top edge to a
 * ScrollDeltaListener. When the anchor is recycled, it drops the anchor and picks a new one.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ObservableListView extends RotatingListView {
    private View anchorChild;
    /**
     * anchorTop is the last top seen for the anchor, and anchorPosition is its adapter position
     * when it was picked.
     */
    private int anchorTop, anchorPosition;
    private ScrollDeltaListener scrollListener;

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Track a middle child and report how far it moved since the last scroll event
        if (anchorChild == null){
            // The event that picks an anchor reports nothing; deltas start with the next event.
            if (getChildCount() > 0){
                anchorChild = getMiddleChild();
                anchorTop = anchorChild.getTop();
                anchorPosition = getPositionForView(anchorChild);
            }
        }else{
            if (isAnchorAttached(anchorChild)){
                int top = anchorChild.getTop();
                if (scrollListener!=null){
                    // If the top moves from 120 to 95, diff is -25, meaning the content moved up.
                    // anchorTop only advances while a listener is set.
                    int diff = top-anchorTop;
                    scrollListener.onScrollDelta(diff);
                    anchorTop = top;
                }
            }else anchorChild = null;
        }
    }

    public void setScrollListener(ScrollDeltaListener listener)
    {
        scrollListener = listener;
    }

    private View getMiddleChild(){
        // With 5 children this returns index 2, and with 4 children it also returns index 2.
        return getChildAt(getChildCount()/2);
    }

    private boolean isAnchorAttached(View anchorView){
        // A recycled view can stay attached while showing another position, so both checks are
        // needed to confirm it is still the same row.
        return anchorView.getParent() == this && getPositionForView(anchorView) == anchorPosition;
    }
}
