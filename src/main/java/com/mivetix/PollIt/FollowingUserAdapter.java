/*
 * Fills a list of user cards from UserData items and reuses card views through a
 * UserCardViewHolder stored as each row's tag. When a card binds a user it did not show last time,
 * it shows a spinning loading wheel and starts a ProfileImageTask on the thread pool, which
 * fetches that user's picture into the adapter's cache folder. The holder's position lets the task
 * drop a result whose row has since been reused for another position. The username label and
 * developer badge are set on every bind.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class FollowingUserAdapter extends ArrayAdapter {

    ArrayList items = new ArrayList();
    ArrayList listeners = new ArrayList();
    ArrayList userBuffer = new ArrayList();

    Animation loadingAnimation;
    File imageCacheDir;

    public final int defaultViewType = 0;
    Activity activity;
    int layoutRes;

    boolean loadingEnabled = true;

    public FollowingUserAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);

        activity = (Activity) context;
        this.layoutRes = layoutResourceId;

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_wheel_animation);
        // Cache folder that every ProfileImageTask of this adapter uses for downloaded profile
        // images.
        imageCacheDir = new File(context.getCacheDir().getPath() + "/pollProfileImageCache/");
    }

    public void addListener(UserCardListener listener) {
        listeners.add(listener);
    }

    /**
     * Converts density-independent pixels to pixels by scaling with the screen's dpi over the 160
     * dpi baseline, so at 320 dpi, 130 dp gives 260 px.
     */
    public float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return dp * (displayMetrics.densityDpi / 160f);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return defaultViewType;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        UserCardViewHolder holder;
        UserData user = (UserData) getItem(position);

        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.following_user_card_layout, null);
            holder = new UserCardViewHolder();

            holder.userLabel = (TextViewThin) row.findViewById(R.id.userLabel);
            holder.devLabel = row.findViewById(R.id.devLabel);
            holder.profilePic = (ImageView) row.findViewById(R.id.profilePic);
            holder.loadingWheel = row.findViewById(R.id.grayLoadingWheel);
            // A fresh holder starts with the string "null", so the id check below differs for any
            // user whose id is not that string, and the first image load starts.
            holder.userId = "null";
            row.setTag(holder);
        }
        holder = (UserCardViewHolder) row.getTag();
        // Set on every bind, including reused rows, so a running ProfileImageTask can tell whether
        // the row still shows the position it loaded for.
        holder.position = position;

        // The load is skipped when the reused row already shows this user, so scrolling back does
        // not fetch the same picture again.
        if(isLoadingEnabled() && !holder.userId.equals(user.getUserId())) {
            holder.userId = user.getUserId();

            holder.loadingWheel.startAnimation(loadingAnimation);
            holder.loadingWheel.setVisibility(View.VISIBLE);

            ProfileImageTask task = new ProfileImageTask(this, user, position);
            // The thread pool executor lets several cards load their images at the same time
            // instead of queuing them on the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new UserCardViewHolder[]{holder});
        }

        holder.userLabel.setText(user.getUsername());
        holder.devLabel.setVisibility(user.getUsername().equals("DevAccount") ? View.VISIBLE : View.GONE);
        return row;
    }
}
