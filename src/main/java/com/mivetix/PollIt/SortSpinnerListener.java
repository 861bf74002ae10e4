package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class SortSpinnerListener implements AdapterView.OnItemSelectedListener { PollIt owner;
	SortSpinnerListener(PollIt pollIt) { this.owner = pollIt; }
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// While a load runs, the pick is undone, so the spinner keeps naming the order shown and
		// paging stays on it.
		if (owner.loadInProgress) { int shown = owner.sortBy.equals("popular") ? 1 : owner.sortBy.equals("notVoted") ? 2 : 0; if (position != shown) parent.setSelection(shown); return; }
		String selected = (String)parent.getItemAtPosition(position);
			// Any label other than the two matched here falls back to "newest".
			if (selected.equals("Most Popular")) { owner.sortBy="popular"; }
			else if (selected.equals("Not Voted In")) { owner.sortBy="notVoted"; System.out.println("NOT VOTED"); }
			else { owner.sortBy="newest"; }
		// Reloads only while loadInProgress is false. Setting it first keeps ScrollListener from
		// starting a second load, and paging plus both lists are reset so loading starts fresh.
		if (!owner.loadInProgress) { owner.loadInProgress = true; owner.pollList.clear();owner.pageNumber=0;owner.pollOffset=0;owner.lastPosition=-1;owner.pollAdapter.clear();owner.pollAdapter.notifyDataSetChanged();owner.loadPolls(); }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
