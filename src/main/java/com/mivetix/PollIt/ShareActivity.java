/*
 * Prompt screen whose share and dismiss buttons are each wired to a listener built on this
 * activity. The dark transparent theme is set before super.onCreate only when darkTheme is on;
 * otherwise the activity keeps its declared theme.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import mivetix.SimpleColorButton;

public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);

        if (prefs.getBoolean("darkTheme", false)) {
            setTheme(R.style.TransparentActivityDark);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);

        ((SimpleColorButton)findViewById(R.id.shareButton)).setSimpleButtonListener(new ShareClickListener(this));
        ((SimpleColorButton)findViewById(R.id.dismissButton)).setSimpleButtonListener(new CloseClickListener(this));
    }
}
