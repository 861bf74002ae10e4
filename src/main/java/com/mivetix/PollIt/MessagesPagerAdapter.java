/*
 * Supplies the pages of the messages pager. getCount is 2, so the pager shows two pages, Inbox and
 * Sent, each built as a new fragment whenever FragmentPagerAdapter asks for one.
 */
package com.mivetix.PollIt;

import android.app.Fragment;
import android.app.FragmentManager;

class MessagesPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    final MessagesActivity activity;

    public MessagesPagerAdapter(MessagesActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 gives MessagesFragment, 1 gives SentMessagesFragment, and any other index gives
        // PollCardFragment.
        return i == 0 ? new MessagesFragment() : i == 1 ? new SentMessagesFragment() : new PollCardFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same index order as getItem.
        return position == 0 ? "Inbox" : position == 1 ? "Sent" : "Title";
    }
}
