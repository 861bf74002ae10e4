/*
 * Reads a release info file and posts a ReleaseDialogTask when its release number is above the
 * activity's changeLogVersion. Afterwards, on success or failure, it clears checkStarted and calls
 * showRatingPromptIfDue.
 */
package com.mivetix.PollIt;

import java.io.BufferedReader;

class ReleaseCheckTask implements Runnable {
	
	final ScreenSlidePagerActivity activity;
	
	ReleaseCheckTask(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	public void run() {
		try (BufferedReader br = UiUtils.openReader("http://polls.example/PollIt/res/release.txt")) {
			String line = "";
			String total = "";
			while ((line = br.readLine()) != null) {
				total += line;
			}
			br.close();
			// A missing or non-numeric release or minrelease value throws here, which skips the
			// dialog.
			final int release = Integer.parseInt(UiUtils.extractTag(total, "release"));
			final int minRelease = Integer.parseInt(UiUtils.extractTag(total, "minrelease"));
			final String message = UiUtils.extractTag(total, "message");
			final String packageName = UiUtils.extractTag(total, "package");
			// equals("true") is case-sensitive, so "True" does not force an update.
			final boolean forceUpdate = UiUtils.extractTag(total, "force").equals("true");
			System.out.println(activity.changeLogVersion + " " + release);
			if (activity.changeLogVersion < release) {
				activity.runOnUiThread(new ReleaseDialogTask(this, release, minRelease, message, forceUpdate));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity.checkStarted = false;
		activity.showRatingPromptIfDue();
	}
	
}
