package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

/**
 * Runs on the UI thread and fills the profile labels from the loaded user data.
 */
class ProfileInfoUpdater implements Runnable {
    final ProfileLoadRunnable holder;
    final UserData info;

    ProfileInfoUpdater(ProfileLoadRunnable profileLoadRunnable, UserData userData) {
        holder = profileLoadRunnable;
        info = userData;
    }

    @Override
    public void run() {
        holder.fragment.interestsText.setText(info.getInterests());
        holder.fragment.aboutText.setText(info.getAbout());

        ((TextView)holder.fragment.profileLayout.findViewById(R.id.usernameLabel)).setText(info.getUsername());
        ((TextView)holder.fragment.profileLayout.findViewById(R.id.pollCountLabel)).setText(info.getPollCount()+" Polls");
        ((TextView)holder.fragment.profileLayout.findViewById(R.id.placedVotesLabel)).setText(Integer.toString(info.getVoteCount()));
        ((TextView)holder.fragment.profileLayout.findViewById(R.id.receivedVotesLabel)).setText(Integer.toString(info.getReceivedVotes()));
        ((ColorStatBar)holder.fragment.profileLayout.findViewById(R.id.voteScoreBar)).setValue(info.getVoteScore());

        // -1 marks the user's own profile. Only another user's profile gets the follow/unfollow
        // button.
        if (holder.fragment.followingUserId != -1) {
            holder.fragment.profileUser = info;
            holder.fragment.orangeButton.setButtonText(info.isFollowing() ? "Unfollow" : "+ Follow");
            holder.fragment.orangeButton.setButtonEnabled(true);
        }

        // Dismissed only after every label is filled, so the dialog covers the whole update.
        holder.progressDialog.hide();

        holder.fragment.profileLoadingWheel.clearAnimation();
        holder.fragment.profileLoadingView.setVisibility(View.GONE);
    }
}
