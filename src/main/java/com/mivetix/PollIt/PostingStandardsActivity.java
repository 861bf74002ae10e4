/*
 * Shows the posting guidelines in a text view and hands this activity to the check box listener,
 * which reacts when the user ticks the box. The back button reports a canceled result to whichever
 * screen started this activity.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

public class PostingStandardsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.posting_standards_layout);
		
		TextView agreementText = (TextView)findViewById(R.id.agreementText);
		String msg = "Scroll to the bottom and click 'I Agree' to continue.";
		msg += "\n\nBy posting to PollCat you agree that your post meets the following guidelines:";
		msg += "\n\n- Your post does not contain explicit words.";
		msg += "\n\n- Your post includes more than one possible answer.";
		msg += "\n\n- Your post does not ask for personal information.";
		msg += "\n\n- Your post is an answerable question.";
		msg += "\n\n- Your post presents with reasonable grammar and punctuation.";
		msg += "\n\n- Your post contains no hate speech towards a particular group or person.";
		msg += "\n\n- Polls that do not follow the above guidelines may be flagged, marked as spam, or removed.";
		msg += "\n\nBy following these simple guidelines your poll is more likely to be featured and get more votes!";
		
		agreementText.setText(msg);
		
		CheckBox agreeCheckBox = (CheckBox)findViewById(R.id.agreeCheckBox);
		
		agreeCheckBox.setOnCheckedChangeListener(new AcceptStandardsCheckListener(this));
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed() finishes the activity, because a result
		// set after finishing would not reach the caller.
		setResult(Activity.RESULT_CANCELED);
		
		super.onBackPressed();
	}
	
}
