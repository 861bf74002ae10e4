/*
 * Category spinner listener for the polls screen. A new pick stores the category, clears all
 * paging state and polls, and reloads from the start. The loadInProgress flag, shared with
 * PollsRefreshHandler, keeps only one reload running.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class PollsCategorySpinnerListener implements AdapterView.OnItemSelectedListener { PollIt owner;
	PollsCategorySpinnerListener(PollIt pollIt) { this.owner = pollIt; }
	/**
	 * setSelection in the guard fires this method again with the restored position, which equals
	 * shown and so returns at once.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
				// While a load runs, the pick is undone, so the spinner keeps naming the category
				// shown and paging stays on it.
				if (owner.loadInProgress) { int shown = ((ArrayAdapter) parent.getAdapter()).getPosition(owner.selectedCategory); if (position != shown) parent.setSelection(shown); return; }
				// Position 0 holds "All Categories", added by CategoryUpdateTask; any other choice
				// sets categorySelected to true.
				owner.selectedCategory = (String)parent.getItemAtPosition(position); if (position != 0) { owner.categorySelected = true; } else { owner.categorySelected = false; }
			// Same reset and reload as the sort spinner, with the same loadInProgress guard.
			if (!owner.loadInProgress) { owner.loadInProgress = true; owner.pollList.clear();owner.pageNumber=0;owner.pollOffset=0;owner.lastPosition=-1;owner.pollAdapter.clear();owner.pollAdapter.notifyDataSetChanged();owner.loadPolls();}
	}

	/**
	 * Nothing selected leaves the current category and list as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
