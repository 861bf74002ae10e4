package com.mivetix.PollIt;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import mivetix.RefreshListener;

class PullRefreshListener2 implements RefreshListener {
    final ProfileFragment fragment;

    PullRefreshListener2(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.isAdded()) {
            // Do not show the pull tip again once we have refreshed our profile
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("PollCatPreferences", 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("showPullTip", false);
            edit.commit();

            // redraw the cover photo; loadPolls below fetches it again
            fragment.coverPhoto.invalidate();

            // All paging state is reset. With selectedSortIndex at -1, PollPageLoader records a
            // new count baseline.
            fragment.pageNumber = 0;
            fragment.pageOffset = 0;
            fragment.selectedSortIndex = -1;

            // clear our polls in anticipation of getting new ones
            fragment.cardAdapter.clear();
            fragment.cardAdapter.notifyDataSetChanged();

            ((ColorStatBar)fragment.profileLayout.findViewById(R.id.voteScoreBar)).setValue(0.0F);

            if (!fragment.isDetached) {
                // move the view pager tabs back to the top of the screen
                if (fragment.viewPagerTabs != null)
                    fragment.viewPagerTabs.setTranslationY(0.0F);

                // show the loading wheel near the top of our profile
                fragment.profileLoadingWheel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loading_wheel_animation));
                fragment.profileLoadingView.setVisibility(View.VISIBLE);
            }

            // load our profile page
            fragment.loadUserProfile(true);
            fragment.loadPolls();
        }
    }
}
