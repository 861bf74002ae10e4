/*
 * Handles the report dialog. Confirming shows "Sending Report..." and starts DislikeTask on a new
 * thread, whose response DislikeResultTask applies; cancelling does nothing.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class ReportDialogCallback implements DialogCallback {
	PollMenuItemClickListener owner;
	ReportDialogCallback(PollMenuItemClickListener pollMenuItemClickListener) { owner = pollMenuItemClickListener; }
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		Toast.makeText(owner.owner.activity.getActivity(), "Sending Report...", Toast.LENGTH_LONG).show();
		new Thread(new DislikeTask(this)).start();
	}
	
}
