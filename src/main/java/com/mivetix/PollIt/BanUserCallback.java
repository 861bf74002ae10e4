/*
 * Handles the ban-reason dialog. Confirming starts a BanUserTask on a new thread and shows
 * "Sending..." at once, without waiting for the request; cancelling does nothing.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class BanUserCallback implements DialogCallback { PollMenuItemClickListener owner;
														/**
														 * BanUserTask reads the reason text from this dialog
														 * later, from the background thread.
														 */
														LoadingDialog reasonDialog;
														BanUserCallback(PollMenuItemClickListener pollMenuItemClickListener, LoadingDialog reasonDialog) { this.owner = pollMenuItemClickListener; this.reasonDialog = reasonDialog; }
															@Override
															public void onCancel() { }

															@Override
															public void onConfirm() { 		
																new Thread(new BanUserTask(this)).start();
																Toast.makeText(owner.owner.activity.getActivity(), "Sending...", Toast.LENGTH_LONG).show();
															}
}
