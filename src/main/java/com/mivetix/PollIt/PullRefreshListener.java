/*
 * Handles pull to refresh. It records that the pull tip has been seen and reloads the user list
 * from an empty adapter, unless a load is already running.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

class PullRefreshListener implements mivetix.RefreshListener {

    final PollsFragment fragment;

    PullRefreshListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    //set preference "showPullTip" to false so we don't show the pull to refresh tip again & refresh feed
    @Override
    public void onRefresh() {
        // While loading is true, a pull does nothing, so reloads never overlap.
        if (!fragment.loading) {
            fragment.loading = true;
            SharedPreferences preferences = fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showPullTip", false);
            // commit writes synchronously, so the flag is stored before the reload starts.
            editor.commit();

            // The counters go back to 0 and -1 and the adapter is emptied, so the list stays blank
            // until loadUsers fills it again.
            fragment.loadedCount = 0;
            fragment.previousCount = -1;

            fragment.userAdapter.clear();
            fragment.userAdapter.notifyDataSetChanged();

            fragment.loadUsers(false, true);
        }
    }
}
