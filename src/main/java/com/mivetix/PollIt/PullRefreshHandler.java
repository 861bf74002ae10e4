/*
 * Restarts poll loading from the first page when the user pulls to refresh, unless a load is
 * already running.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reloads polls upon pull refresh
 */
class PullRefreshHandler implements mivetix.RefreshListener {
    final PollListFragment fragment;

    PullRefreshHandler(PollListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            // The pull tip is turned off for good, both in preferences (committed synchronously)
            // and in the adapter. Paging then resets to offset 0 with an unknown total of -1
            // before the list is emptied and reloaded.
            fragment.loading = true;
            SharedPreferences preferences = fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean("showPullTip", false);
            preferencesEditor.commit();
            fragment.adapter.setShowPullTip(false);
            fragment.pollOffset = 0;
            fragment.totalPollCount = -1;
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();

            fragment.loadPolls(false, true);
        }
    }
}
