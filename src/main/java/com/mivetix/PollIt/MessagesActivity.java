/*
 * Hosts a pager of message pages from MessagesPagerAdapter, linked to a ViewPagerTabs strip, and
 * keeps the signed-in user id read from shared preferences.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import mivetix.ViewPagerTabs;

public class MessagesActivity extends Activity {
    ViewPager pager;
    MessagesPagerAdapter pagerAdapter;
    ViewPagerTabs tabs;
    long userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.messages_layout);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MessagesPagerAdapter(this, getFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, so moving between tabs does not rebuild them.
        pager.setOffscreenPageLimit(2);
        tabs = (ViewPagerTabs) findViewById(R.id.viewPagerTabs);
        tabs.setViewPager(pager);

        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        // -1 when no user id has been stored.
        userId = prefs.getLong("userID", -1);

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is read again only while it is still unknown, so a login completed elsewhere is
        // picked up on return.
        if (userId == -1){
            SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            userId = prefs.getLong("userID", -1);
        }
    }
}
