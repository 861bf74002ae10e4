/*
 * Notification list screen. onCreate shows the refresh card with its spinning wheel, binds a
 * NotificationAdapter to the list, and attaches an action listener and a scroll listener, each
 * built on this activity. It then starts the first load, which, like every load through
 * loadNotifications, runs on a background thread.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public class ViewNotifications extends Activity {
    ListView cardListView;
    boolean loadingMore = false;
    View refreshCardContainer;
    View loadingWheel;
    NotificationAdapter notificationAdapter;
    long userId = -1;
    int pageNumber = 0;
    int lastPageNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_layout);

        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);

        userId = prefs.getLong("userID", -1);

        refreshCardContainer = findViewById(R.id.refreshCardContainer);
        loadingWheel = findViewById(R.id.loadingWheel);
        loadingWheel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));

        refreshCardContainer.setVisibility(View.VISIBLE);
        cardListView = (ListView)findViewById(R.id.cardListView);
        notificationAdapter = new NotificationAdapter(this, R.layout.notification_item_layout);
        cardListView.setAdapter(notificationAdapter);

        notificationAdapter.addListener(new NotificationActionListener(this));
        cardListView.setOnScrollListener(new NotificationScrollListener(this));
        loadNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user id that was missing at creation is read again on every resume while it stays -1.
        if (userId == -1) {
            userId = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getLong("userID", -1);
        }
    }

    /**
     * loadingMore is set on the calling thread before the loader thread starts, so it is already
     * true when the load begins.
     */
    public void loadNotifications() {
        loadingMore = true;
        new Thread(new NotificationLoader(this)).start();
    }
}
