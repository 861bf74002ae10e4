/*
 * Negative-button handler for the poll removal dialog. Like PollRemoveConfirm, it holds its
 * PollMenuItemClickListener owner.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class PollRemoveCancel implements DialogInterface.OnClickListener { 
	PollMenuItemClickListener owner;
	PollRemoveCancel(PollMenuItemClickListener pollMenuItemClickListener) { this.owner = pollMenuItemClickListener; }

	/**
	 * Empty handler: cancelling leaves the list and the server untouched.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
