/*
 * Activity that only inflates the user view layout.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;

public class ViewUserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_user_layout);
    }
}
