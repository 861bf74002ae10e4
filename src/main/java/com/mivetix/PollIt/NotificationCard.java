/*
 * A RelativeLayout that inflates the notification card layout into itself, caches its child views,
 * and offers setters for title, text, colours, padding, which parts are visible, a loading state
 * and an exit animation. The constructor runs initViews, so the view lookups are ready before any
 * setter is used. A touch-down on the menu button goes through CardMenuTouchListener to
 * notifyMenuClicked, which passes the button to each entry in menuListeners. animateOut plays the
 * leave animation, and HideCardOnAnimationEnd hides the card when it finishes.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mivetix.SimpleColorButton;

public class NotificationCard extends RelativeLayout {

    private SimpleColorButton dismissButton;
    private SimpleColorButton positiveButton;
    private TextViewThin notificationText;
    private View ribbon;
    private TextView notificationTitle;
    private View menuButton;
    private View notificationRoot;

    /**
     * Raw list. notifyMenuClicked casts each entry to MenuClickListener, so an entry of any other
     * type throws ClassCastException.
     */
    private ArrayList menuListeners = new ArrayList();

    public NotificationCard(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException before anything is inflated.
        Activity activity = (Activity) getContext();
        // attachToRoot is true, so the inflated layout becomes a child of this card. The
        // findViewById calls below search it, which means they must run after this line.
        activity.getLayoutInflater().inflate(R.layout.notification_card_layout, this, true);

        dismissButton = (SimpleColorButton) findViewById(R.id.dismissButton);
        positiveButton = (SimpleColorButton) findViewById(R.id.positiveButton);
        notificationText = (TextViewThin) findViewById(R.id.notificationText);
        ribbon = findViewById(R.id.ribbon);
        notificationTitle = (TextView) findViewById(R.id.notificationTitle);
        menuButton = findViewById(R.id.menuButton);
        notificationRoot = findViewById(R.id.notificationRoot);

        // Only ACTION_DOWN reaches notifyMenuClicked, so a press counts as soon as the finger goes
        // down rather than on release.
        menuButton.setOnTouchListener(new CardMenuTouchListener(this));

        dismissButton.setFillStyle(1);
        positiveButton.setFillStyle(1);
    }

    public void setTitleColor(int col) {
        notificationTitle.setBackgroundColor(col);
    }

    public void hideContent() {
        // cardWrapper is looked up on every call instead of being cached in a field.
        findViewById(R.id.cardWrapper).setVisibility(GONE);
        notificationTitle.setVisibility(GONE);
        menuButton.setVisibility(GONE);
    }

    public void setNoPadding(boolean on) {
        if(on)
            notificationRoot.setPadding(0, 0, 0, 0);
        else
            notificationRoot.setPadding(0, 0, 0, (int)dpToPx(8));
    }

    public float dpToPx(float value) {
        // Scales by densityDpi / 160. For example, 240 dpi gives 1.5, so 8 dp becomes 12.0.
        // Callers cast the float to int, which truncates it.
        return getResources().getDisplayMetrics().densityDpi / 160f * value;
    }

    public void notifyMenuClicked() {
        // Looks up the menu button again and passes that same view to every listener in insertion
        // order. With an empty list nothing happens.
        View v = findViewById(R.id.menuButton);
        for(Object l : menuListeners) {
            ((MenuClickListener)l).onMenuClick(v);
        }
    }

    public void setMenuButtonVisible(boolean b) {
        if(b)
            menuButton.setVisibility(VISIBLE);
        else
            menuButton.setVisibility(GONE);
    }

    public void setTextSize(int s) {
        notificationText.setTextSize(s);
    }

    public void setNotificationTitleVisible(boolean b) {
        if(b)
            notificationTitle.setVisibility(VISIBLE);
        else
            notificationTitle.setVisibility(GONE);
    }

    public void setNotificationTitle(String s) {
        notificationTitle.setText(s);
    }

    public String getNotificationTitle() {
        return notificationTitle.getText().toString();
    }

    public void setDismissButtonVisible(boolean b) {
        if(b)
            dismissButton.setVisibility(VISIBLE);
        else
            dismissButton.setVisibility(GONE);
    }

    public TextView getTitleView() {
        return notificationTitle;
    }

    public void setLoading(boolean b) {
        if(b) {
            // Setting true swaps the content for the wheel and starts a newly loaded rotation
            // animation; setting false stops the wheel, clears the animation and shows the content
            // again.
            findViewById(R.id.notificationContent).setVisibility(GONE);
            findViewById(R.id.loadingWheel).setVisibility(VISIBLE);

            findViewById(R.id.loadingWheel).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_wheel_animation));
        } else {
            findViewById(R.id.loadingWheel).setVisibility(GONE);
            findViewById(R.id.loadingWheel).clearAnimation();
            findViewById(R.id.notificationContent).setVisibility(VISIBLE);
        }
    }

    public void setNotificationText(String s) {
        notificationText.setText(s);
    }

    public String getNotificationText() {
        return notificationText.getText().toString();
    }

    public void setTextColor(int i) {
        notificationText.setTextColor(i);
    }

    public void setRibbonVisible(boolean b) {
        if(b)
            ribbon.setVisibility(VISIBLE);
        else
            ribbon.setVisibility(GONE);
    }

    public SimpleColorButton getDismissButton() {
        return dismissButton;
    }

    public SimpleColorButton getPositiveButton() {
        return positiveButton;
    }

    public void animateOut() {
        // The loaded animation is cast to AnimationSet, so the resource's root must be a set, or
        // this throws ClassCastException.
        AnimationSet a = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.card_leave_animitaion);
        // At the end the card is set to GONE rather than removed from its parent.
        a.setAnimationListener(new HideCardOnAnimationEnd(this));
        startAnimation(a);
    }
}
