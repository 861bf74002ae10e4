/*
 * Pull-to-refresh handler for the polls screen. It resets the fragment's shared paging fields,
 * empties the list and calls loadPolls. It also stores showPullTip as false and hides the tip
 * card, so the tip stays off after the first refresh.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import mivetix.RefreshListener;

/**
 * Pull-to-refresh listener that resets paging and reloads from the first page.
 */
class PollsRefreshHandler implements RefreshListener {
    final PollIt fragment;

    PollsRefreshHandler(PollIt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        // Guard: further pulls are ignored until showPolls sets loadInProgress back to false.
        if (!fragment.loadInProgress) {
            fragment.loadInProgress = true;

            SharedPreferences.Editor prefs = fragment.getActivity().getSharedPreferences(
                    "PollCatPreferences", Context.MODE_PRIVATE).edit();
            prefs.putBoolean("showPullTip", false);
            prefs.commit();
            // Both the tip card and the tabs may be absent, hence the null checks.
            if (fragment.pullTipCard != null) {
                fragment.pullTipCard.findViewById(R.id.refreshTipCard).setVisibility(View.GONE);
            }
            if (fragment.pagerTabs != null) {
                // Puts the tabs back at translation 0, since the emptied list starts from its top.
                fragment.pagerTabs.setTranslationY(0);
            }
            // pollList and the adapter are both cleared and pageNumber and pollOffset zeroed, so
            // loadPolls starts again at the first page.
            fragment.pollList.clear();
            fragment.pageNumber = 0;

            fragment.pollOffset = 0;
            // -1 makes the next load take the fresh total as its baseline.
            fragment.lastPosition = -1;

            fragment.pollAdapter.clear();
            fragment.pollAdapter.notifyDataSetChanged();

            fragment.loadPolls();

        }
    }
}
