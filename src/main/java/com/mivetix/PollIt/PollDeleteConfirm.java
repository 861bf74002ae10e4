/*
 * Confirming removes the poll at the listener's position from the adapter and redraws the list. It
 * then starts DeletePollTask on a new thread, so the row disappears without waiting for the
 * server.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class PollDeleteConfirm implements DialogInterface.OnClickListener {
 PollMenuItemClickListener owner;
 PollDeleteConfirm(PollMenuItemClickListener pollMenuItemClickListener) { owner = pollMenuItemClickListener; }

public void onClick(DialogInterface dialog, int which) {
	// delete from the server
		owner.owner.activity.pollAdapter.remove(owner.owner.activity.pollAdapter.getItem(owner.position));
		owner.owner.activity.pollAdapter.notifyDataSetChanged();
		new Thread(new DeletePollTask(this)).start();
}
}
