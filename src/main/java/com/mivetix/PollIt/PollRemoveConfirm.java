/*
 * Positive-button handler for the poll removal dialog. It drops the poll from the activity's
 * adapter, refreshes the list, then starts DeleteFromCardTask on a new thread.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class PollRemoveConfirm implements DialogInterface.OnClickListener { PollMenuItemClickListener owner;
	PollRemoveConfirm(PollMenuItemClickListener pollMenuItemClickListener) { this.owner = pollMenuItemClickListener; }
	/**
	 * Removes the row at owner.position before the request, so that position must still match the
	 * adapter when the click arrives.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.pollAdapter.remove(owner.owner.activity.pollAdapter.getItem(owner.position));
		// Redraws the list without the removed row before the request starts.
		owner.owner.activity.pollAdapter.notifyDataSetChanged();
		new Thread(new DeleteFromCardTask(this)).start();
	}
}
