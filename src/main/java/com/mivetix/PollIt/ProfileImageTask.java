/*
 * Loads one user's profile picture off the UI thread. doInBackground asks the API for the picture
 * path and fetches a bitmap sized 130 by 130 dp through RemoteImage, using the adapter's cache
 * folder. onPostExecute then applies the bitmap to the card holder. The holder is kept from the
 * background call so the UI step can reach it.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.mivetix.image.RemoteImage;

class ProfileImageTask extends AsyncTask {
    final FollowingUserAdapter adapter;
    final UserData user;
    final int position;
    UserCardViewHolder holder;

    ProfileImageTask(FollowingUserAdapter adapter, UserData user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    protected Object doInBackground(Object[] holderArray) {
        return loadImage((UserCardViewHolder[])holderArray);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyBitmap((Bitmap)result);
    }

    protected Bitmap loadImage(UserCardViewHolder ... holderArray) {
        holder = holderArray[0];

        //get path
        String response = ApiClient.requestUser("query=getProfilePicturePath&userID=" + user.getUserId());

        //load image
        RemoteImage image = new RemoteImage(response);
        image.setCacheDirectory(adapter.imageCacheDir.getPath());

        image.setSize((int)adapter.dpToPx(130), (int)adapter.dpToPx(130));

        return image.getBitmap();
    }

    protected void applyBitmap(Bitmap result){
        super.onPostExecute(result);

        // The update is skipped when the holder was rebound to another position during the load,
        // so a late image never lands on the wrong card.
        if(holder.position == position) {
            if (result != null) {
                holder.profilePic.setImageBitmap(result);
            }

            holder.loadingWheel.clearAnimation();
            holder.loadingWheel.setVisibility(View.GONE);
        }
    }
}
