/*
 * Runs on the UI thread with a loaded UserData and fills the profile screen from it: about and
 * interests texts, username, poll and vote counts and the vote score bar. When another user's
 * profile is shown it keeps the data on the fragment and makes the orange button a follow toggle.
 * Last it hides the loader's progress dialog and the profile loading overlay.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

class ProfileInfoUpdater implements Runnable {
    final ProfileLoadRunnable loader;
    final UserData info;

    ProfileInfoUpdater(ProfileLoadRunnable profileLoadRunnable, UserData userData) {
        loader = profileLoadRunnable;
        info = userData;
    }

    @Override
    public void run() {
        loader.fragment.interestsText.setText(info.getInterests());
        loader.fragment.aboutText.setText(info.getAbout());

        ((TextView)loader.fragment.profileLayout.findViewById(R.id.usernameLabel)).setText(info.getUsername());
        ((TextView)loader.fragment.profileLayout.findViewById(R.id.pollCountLabel)).setText(info.getPollCount()+" Polls");
        ((TextView)loader.fragment.profileLayout.findViewById(R.id.placedVotesLabel)).setText(Integer.toString(info.getVoteCount()));
        ((TextView)loader.fragment.profileLayout.findViewById(R.id.receivedVotesLabel)).setText(Integer.toString(info.getReceivedVotes()));
        ((ColorStatBar)loader.fragment.profileLayout.findViewById(R.id.voteScoreBar)).setValue(info.getVoteScore());

        // followingUserId of -1 means the user's own profile, where the orange button is left as
        // it is.
        if (loader.fragment.followingUserId != -1) {
            loader.fragment.profileUser = info;
            // A user already followed gets "Unfollow"; otherwise "+ Follow".
            loader.fragment.orangeButton.setButtonText(info.isFollowing() ? "Unfollow" : "+ Follow");
            loader.fragment.orangeButton.setButtonEnabled(true);
        }

        loader.progressDialog.hide();

        loader.fragment.profileLoadingWheel.clearAnimation();
        loader.fragment.profileLoadingView.setVisibility(View.GONE);
    }
}
