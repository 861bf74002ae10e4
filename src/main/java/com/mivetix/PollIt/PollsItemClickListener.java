/*
 * Item click listener for the polls list that looks up the tapped poll through the list view and
 * passes it, with its row view, to fadeInCard.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class PollsItemClickListener implements AdapterView.OnItemClickListener {
	PollIt owner;
	PollsItemClickListener(PollIt pollIt) {
		this.owner=pollIt;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the list view applies any header offset to the position.
		Poll item = (Poll)owner.cardListView.getItemAtPosition(position);
		// Items that are comments to answer are ignored; all others go to fadeInCard along with
		// the tapped view.
		if (!item.isCommentToAnswer()) {
			owner.fadeInCard(item, view);
		}
	}
}
