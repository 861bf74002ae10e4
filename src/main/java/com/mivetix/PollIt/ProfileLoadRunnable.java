package com.mivetix.PollIt;

import com.mivetix.image.RemoteImage;

class ProfileLoadRunnable implements Runnable {
    final ProfileFragment fragment;
    final long userId;
    final LoadingDialog progressDialog;

    ProfileLoadRunnable(ProfileFragment _fragment, long _userId, LoadingDialog _progressDialog) {
        fragment = _fragment;
        userId = _userId;
        progressDialog = _progressDialog;
    }

    @Override
    public void run() {
        // The first argument is the profile being loaded, the second the viewing user.
        UserDataLoader dataLoader = new UserDataLoader(Long.toString(userId), Long.toString(fragment.userId));
        dataLoader.start();
        // Checks every 50 ms and blocks this thread until loading ends; interrupts are swallowed,
        // so the loop keeps waiting.
        while (dataLoader.isLoading()) {
            try {
                Thread.sleep(50L);
            } catch (Exception e) {}
        }
        UserData user = dataLoader.getUser();
        final RemoteImage cover = new RemoteImage(user.getCoverPath());
        cover.setCacheDirectory(fragment.profileImageCacheDir.getPath());
        // Sizes come from the views' current dimensions, which are 0 if layout has not run yet.
        cover.setSize(fragment.coverPhoto.getWidth(), fragment.coverPhoto.getHeight());
        cover.setListener(new ProfileBitmapCallback(this));
        cover.load();
        final RemoteImage profileBg = new RemoteImage(user.getProfilePath());
        profileBg.setCacheDirectory(fragment.profileImageCacheDir.getPath());
        profileBg.setSize(fragment.profilePicView.getWidth(), fragment.profilePicView.getHeight());
        profileBg.setListener(new ProfileBackgroundCallback(this));
        profileBg.load();
        // Same count refresh as NotificationCountLoader, but it posts NotificationButtonUpdater.
        if (fragment.followingUserId == -1L) {
            final String notificationCountRaw = ApiClient.requestUser("query=countNotifications&userID=" + fragment.userId);
            try {
                fragment.notificationCount = Integer.parseInt(notificationCountRaw);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Update button text
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new NotificationButtonUpdater(this));
            }
        }
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new ProfileInfoUpdater(this, user));
        }
        // Cleared only after every UI update has been posted.
        fragment.dataRequested = false;
    }
}
