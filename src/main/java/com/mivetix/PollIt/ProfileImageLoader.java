/*
 * Background job started by PollCardAdapter.getView for a button-style card. It asks ApiClient for
 * the author's profile picture path, loads that as a 60 dp square bitmap through RemoteImage using
 * the adapter's cache folder, then posts ProfileImageUiUpdater to the UI thread. The network and
 * bitmap work run here, off the UI thread.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivetix.image.RemoteImage;

class ProfileImageLoader implements Runnable {

    final PollCardAdapter adapter;
    final ButtonPollHolder holder;
    final Poll poll;
    final int position;

    /**
     * A copy of holder that ProfileImageUiUpdater reads to check the row position and then sets to
     * null once it has run.
     */
    ButtonPollHolder boundHolder;


    ProfileImageLoader(PollCardAdapter adapter,
                       ButtonPollHolder holder,
                       Poll poll,
                       int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.poll = poll;
        this.position = position;
        boundHolder = holder;
    }

    @Override
    public void run() {
        String response = ApiClient.requestUser("query=getProfilePicturePath&userID=" + poll.getUserId());
        RemoteImage ri = new RemoteImage(response);
        ri.setSize((int) adapter.dpToPx(60), (int) adapter.dpToPx(60));
        ri.setCacheDirectory(adapter.profileImageCache.getPath());
        Bitmap bitmap = ri.getBitmap();
        Activity act = (Activity) adapter.getContext();
        // View changes must happen on the UI thread, so the bitmap is handed to the updater there
        // instead of being set from this worker thread.
        act.runOnUiThread(new ProfileImageUiUpdater(this, bitmap));
    }
}
