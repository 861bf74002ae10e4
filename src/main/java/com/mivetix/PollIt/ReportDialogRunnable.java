/*
 * Shows the report confirmation dialog. ReportRunnable posts it to the UI thread, and it reaches
 * the fragment's activity through the owner chain of ReportRunnable, PollMenuItemListener and
 * ProfilePollMenuListener.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;

class ReportDialogRunnable
		implements Runnable
{

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.owner.fragment.getActivity());
		builder.setTitle("Report");
		builder.setMessage("Thank you!\n\nYour report for this poll was successfully submitted and will be reviewed shortly.");
		builder.setPositiveButton("Dismiss", new DialogNoOpListener(this));
		builder.create().show();
	}

	final ReportRunnable owner;

	ReportDialogRunnable(ReportRunnable owner)
	{
		this.owner = owner;
	}
}
