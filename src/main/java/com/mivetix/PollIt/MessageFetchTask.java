/*
 * Downloads an announcement file and pulls its tagged fields out with UiUtils.extractTag. When the
 * "show" field is true, it posts a MessageDialogTask to the UI thread. checkStarted is cleared
 * whether or not the fetch worked.
 */
package com.mivetix.PollIt;

import java.io.BufferedReader;

class MessageFetchTask implements Runnable {
	
	final ScreenSlidePagerActivity activity;
	
	MessageFetchTask(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	public void run() {
		try (BufferedReader br = UiUtils.openReader("http://polls.example/PollIt/res/message.txt")) {
			String line = "";
			String total = "";
			// Lines are joined with no separator, so line breaks inside a tag's text are dropped.
			while ((line = br.readLine()) != null) {
				total += line;
			}
			br.close();
			final String title = UiUtils.extractTag(total, "title");
			final String message = UiUtils.extractTag(total, "message");
			final String id = UiUtils.extractTag(total, "id");
			final String packageName = UiUtils.extractTag(total, "package");
			final String buttonText = UiUtils.extractTag(total, "buttontext");
			final String buttonText2 = UiUtils.extractTag(total, "buttontext2");
			// Boolean.parseBoolean returns true only for "true" in any letter case; any other
			// value, null included, gives false.
			final boolean show = Boolean.parseBoolean(UiUtils.extractTag(total, "show"));
			final boolean noHide = Boolean.parseBoolean(UiUtils.extractTag(total, "nohide"));
			final String url = UiUtils.extractTag(total, "url");
			if (show) {
				activity.runOnUiThread(new MessageDialogTask(this, id, message, buttonText2, buttonText, packageName, url));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity.checkStarted = false;
	}
	
}
