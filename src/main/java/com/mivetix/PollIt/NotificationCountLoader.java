package com.mivetix.PollIt;

class NotificationCountLoader implements Runnable {
    final ProfileFragment fragment;

    NotificationCountLoader(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void run() {
        if (fragment.followingUserId == -1L) {
            String result = ApiClient.requestUser("query=countNotifications&userID=" + fragment.userId);
            try {
                // On a non-numeric reply the old count is kept, and the update below is still
                // posted.
                fragment.notificationCount = Integer.parseInt(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Update button text
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new NotificationCountUpdater(this));
            }
        }
    }
}
