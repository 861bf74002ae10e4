/*
 * Shows a fixed posting-guidelines dialog with a single Dismiss button and a smaller message font.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.widget.TextView;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class PostingStandardsListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	PostingStandardsListener(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		AlertDialog.Builder fcAlert = new AlertDialog.Builder(activity);
        fcAlert.setTitle("Posting Standards");
        fcAlert.setMessage("By posting to PollCat you agree that your post meets the following guidelines:\n\n- Your post does not contain explicit words.\n\n- Your post includes more than one possible answer.\n\n- Your post does not ask for personal information.\n\n- Your post is an answerable question.\n\n- Your post presents with reasonable grammar and punctuation.\n\n- Your post contains no hate speech towards a particular group or person.\n\n- Polls that do not follow the above guidelines may be flagged, marked as spam, or removed.\n\nBy following these simple guidelines your poll is more likely to be featured and get more votes!");
        fcAlert.setNegativeButton("Dismiss", new DismissClickListener(this));
        AlertDialog dialog = fcAlert.create();
        dialog.show();

        // The message TextView can only be found after show() has built the dialog's views, so
        // this lookup must come after show().
        try {
            // If the view is missing or is not a TextView, the exception is only logged and the
            // default text size stays.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            // setTextSize(float) takes scaled pixels, so this sets 15 sp.
            textView.setTextSize(15);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
	
}
