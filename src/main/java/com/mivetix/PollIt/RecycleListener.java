package com.mivetix.PollIt;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

class RecycleListener implements AbsListView.RecyclerListener { PollIt owner;
	RecycleListener(PollIt pollIt) { this.owner = pollIt; }
	public void onMovedToScrapHeap(View view) {
		// This runs only while scrolling. The holder's pollId is set to the string "null", not
		// Java null, and rows without profilePic or a ViewHolderBase tag are caught and logged.
		if (!owner.pollAdapter.isRefreshEnabled()) {
			try{
				((ImageView)view.findViewById(R.id.profilePic)).setImageBitmap(owner.defaultProfileBitmap);
				((ViewHolderBase)view.getTag()).pollId = "null";
			} catch(Exception e) { e.printStackTrace(); }
		}
	}
}
