/*
 * On the UI thread, chooses between a one-time optional update notice and a blocking
 * required-update notice. ReleaseCheckTask posts this task only when changeLogVersion is below the
 * latest release.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

class ReleaseDialogTask implements Runnable {

	final ReleaseCheckTask task;
	final int release;
	final int minRelease;
	final String message;
	final boolean forceUpdate;
	
	ReleaseDialogTask(ReleaseCheckTask tsk, int r, int min, String msg, boolean force) {
		task = tsk;
		release = r;
		minRelease = min;
		message = msg;
		forceUpdate = force;
	}
	
	public void run() {
		final SharedPreferences prefs = task.activity.getSharedPreferences("PollCatPreferences", task.activity.MODE_PRIVATE);
		// offer the update once per release while the installed version still meets the minimum
		if (prefs.getBoolean("didShowUpdateForRelease" + release, false) != true && minRelease <= task.activity.changeLogVersion) {
			System.out.println("SHOW DIALOG");
			// The flag is committed before the dialog shows, so each release's notice appears once
			// even if it is dismissed.
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean("didShowUpdateForRelease" + release, true);
			e.commit();
			LoadingDialog dialog = new LoadingDialog(task.activity);
			dialog.setMessage(message);
			dialog.setDismissText("Dismiss");
			dialog.setOkText("PlayStore");
			dialog.addCallback(new ReleaseDialogListener(this));
			dialog.show();
		} else if (forceUpdate && task.activity.changeLogVersion < minRelease && !task.activity.minReleaseDialogShown) {
			task.activity.minReleaseDialogShown = true;
			LoadingDialog dialog = new LoadingDialog(task.activity);
			dialog.setMessage("Your version of PollCat doesn't meet the minimum release requirements to access our servers. Your release is " + task.activity.changeLogVersion + ". Minimum required is " + minRelease + ". Update PollCat to get the latest features!");
			dialog.setOkText("PlayStore");
			dialog.addCallback(new MinReleaseDialogListener(this));
			// With the dismiss button hidden and auto-dismiss turned off, PlayStore is the only
			// button offered.
			dialog.setDismissVisible(false);
			dialog.setAutoDismiss(false);
			dialog.show();
		}
	}
	
}
