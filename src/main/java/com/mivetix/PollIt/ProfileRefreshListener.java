/*
 * Pull-to-refresh handler for the profile screen. While the fragment is attached, it turns off the
 * pull tip, resets the paging fields and card list, and zeroes the vote score bar. It shows the
 * loading wheel unless isDetached is set, then reloads both polls and profile. pageNumber,
 * pageOffset and pollCountBaseline are shared with the paging code, so they are reset before
 * loadPolls runs.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import mivetix.RefreshListener;

class ProfileRefreshListener implements RefreshListener {
    final ProfileFragment fragment;

    ProfileRefreshListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onRefresh() {
        // getActivity returns null once the fragment is no longer added, so every step that needs
        // it sits inside this check.
        if (fragment.isAdded()) {
            // Do not show the pull tip again once we have refreshed our profile
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("showPullTip", false);
            edit.commit();

            // redraw the cover photo; loadUserProfile below fetches it again
            fragment.coverPhoto.invalidate();

            // All paging state is reset. With pollCountBaseline at -1, PollPageLoader records a
            // new count baseline.
            fragment.pageNumber = 0;
            fragment.pageOffset = 0;
            fragment.pollCountBaseline = -1;

            // clear our polls in anticipation of getting new ones
            fragment.cardAdapter.clear();
            fragment.cardAdapter.notifyDataSetChanged();

            ((ColorStatBar)fragment.profileLayout.findViewById(R.id.voteScoreBar)).setValue(0.0F);

            // isDetached is the fragment's own field, checked apart from isAdded. The loading
            // views are touched only while it is false.
            if (!fragment.isDetached) {
                // move the view pager tabs back to the top of the screen
                if (fragment.viewPagerTabs != null)
                    fragment.viewPagerTabs.setTranslationY(0.0F);

                // show the loading wheel near the top of our profile
                fragment.profileLoadingWheel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loading_wheel_animation));
                // The wheel starts animating before its container is shown, so it is already
                // spinning when it appears.
                fragment.profileLoadingView.setVisibility(View.VISIBLE);
            }

            // load our profile page
            fragment.loadPolls(true);
            fragment.loadUserProfile();
        }
    }
}
