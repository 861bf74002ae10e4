/*
 * Links list scrolling to the adapter's refresh and loading flags and to loading further pages.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollListener implements OnScrollListener { 
	PollIt owner;
 	ScrollListener(PollIt pollIt) { this.owner=pollIt; }

public void onScrollStateChanged(AbsListView view, int scrollState) {
		// At rest, refresh is re-enabled and loading is cleared. While scrolling, refresh is off,
		// and loading is set only for a fling, not for a finger drag.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			owner.pollAdapter.setRefreshEnabled(true);
			owner.pollAdapter.setLoading(false);
		}
		else if (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.pollAdapter.setRefreshEnabled(false);
			owner.pollAdapter.setLoading(scrollState == OnScrollListener.SCROLL_STATE_FLING);
		}
	}

public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// New pages load only when no load is running and no single poll is focused (focusPollId
		// is empty).
		if (!owner.loadInProgress && owner.focusPollId.equals("")) {
					// Loads near the end of the list; for example, first row 10 with 8 visible out
					// of 20 gives 18 >= 18. loadInProgress is set first so the following scroll
					// events don't start another load.
					if ((firstVisibleItem + visibleItemCount) >= totalItemCount-2 && owner.isVisible()) {
						owner.loadInProgress=true;
						owner.loadPolls();
					}
		}
	}
}
