/*
 * Applies a finished user page on the UI thread. On a reset load the adapter is emptied first,
 * then each loader's user is appended in id order. Afterwards the refresh card is hidden and the
 * spinners that loadUsers disabled are enabled again.
 */
package com.mivetix.PollIt;

import android.view.View;

import java.util.ArrayList;

class UserLoadUiRunnable implements Runnable {
    final UserLoadTask task;
    final ArrayList<UserDataLoader> followingLoaders;

    UserLoadUiRunnable(UserLoadTask task, ArrayList<UserDataLoader> followingLoaders) {
        this.task = task;
        this.followingLoaders = followingLoaders;
    }

    @Override
    public void run() {
        if (task.reset) task.fragment.userAdapter.clear();
        for (UserDataLoader userDataLoader : followingLoaders) {
            task.fragment.userAdapter.add(userDataLoader.getUser());
        }
        task.fragment.refreshCardContainer.setVisibility(View.GONE);
        task.fragment.viewSpinner.setEnabled(true);
        task.fragment.sortBySpinner.setEnabled(true);
    }
}
