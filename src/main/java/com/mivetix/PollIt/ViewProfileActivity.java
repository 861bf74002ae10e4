/*
 * Profile screen that picks the dark or light theme from the darkTheme preference before
 * super.onCreate, so the inflated profile layout uses it.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class ViewProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("darkTheme", false)) {
            setTheme(R.style.HoloTheme_Dark);
        } else {
            setTheme(R.style.HoloTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_profile_layout);
    }
}
