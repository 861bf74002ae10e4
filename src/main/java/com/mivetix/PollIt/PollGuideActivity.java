/*
 * Shows the posting standards with a post button handled by AcceptStandardsListener. Leaving with
 * the back button also records the standards as accepted.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import mivetix.SimpleColorButton;

public class PollGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posting_standards_fragment_layout);
        SimpleColorButton postButton = (SimpleColorButton)findViewById(R.id.postButton);
        postButton.setSimpleButtonListener(new AcceptStandardsListener(this));
    }

    @Override
    public void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Back counts as acceptance: the flag is committed synchronously before the activity
        // finishes.
        editor.putBoolean("didAcceptPostingStandardsC", true);
        editor.commit();
        super.onBackPressed();
    }
}
