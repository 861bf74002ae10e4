/*
 * Binds NotificationItem cards in a list and fans each card action out to registered listeners.
 * Each bind attaches fresh button listeners holding the adapter and that row's item. When pressed
 * they call touchMenu, confirmNotification or dismissNotification, which hand the item to every
 * listener in the order the listeners were added.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows NotificationItem cards and relays each card's dismiss, positive and menu actions to every
 * registered NotificationListener.
 */
public class NotificationAdapter extends ArrayAdapter {
    /**
     * Entries are cast to NotificationListener in each dispatch, so any other object stored here
     * throws ClassCastException when an action fires.
     */
    ArrayList listeners = new ArrayList();

    /**
     * Duplicates are kept, so a listener added twice is called twice per action.
     */
    public void addListener(NotificationListener listener){
        listeners.add(listener);
    }

    /**
     * Called for every touch event on the menu button, since its touch listener consumes each one,
     * so a single tap can reach the listeners several times.
     */
    public void touchMenu(NotificationItem notification, View view){
        for(Object listener : listeners){
            ((NotificationListener)listener).onMenuTouch(notification, view);
        }
    }

    public void confirmNotification(NotificationItem notification){
        for(Object listener : listeners){
            ((NotificationListener)listener).onPositive(notification);
        }
    }

    public void dismissNotification(NotificationItem notification){
        for(Object listener : listeners){
            ((NotificationListener)listener).onDismiss(notification);
        }
    }

    Activity activity;
    int layoutResource;
    Animation loadingAnimation;

    public NotificationAdapter(Context context, int layoutResource){
        super(context, layoutResource);
        // The context must be an Activity; rows are inflated with its layout inflater.
        activity = (Activity)context;
        this.layoutResource = layoutResource;

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_wheel_animation);
    }

    public final int viewType = 0;
    @Override
    public int getViewTypeCount(){
        return 1;
    }
    @Override
    public int getItemViewType(int position){
        return 0;
    }

    @Override
    public View getView(int i, View recyclableView, ViewGroup viewGroup) {
        final NotificationItem notification = (NotificationItem)getItem(i);
        View rowView = recyclableView;
        CardViews viewHolder = null;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(layoutResource, null);
            viewHolder = new CardViews();
            viewHolder.dismissButton = (TextView) rowView.findViewById(R.id.dismissButton);
            viewHolder.positiveButton = (TextView) rowView.findViewById(R.id.positiveButton);
            viewHolder.menuButton = rowView.findViewById(R.id.menuButton);
            viewHolder.notificationText = (TextView) rowView.findViewById(R.id.notificationText);
            viewHolder.notificationTitle = (TextView) rowView.findViewById(R.id.notificationTitle);
            rowView.setTag(viewHolder);
        }
        // Read back for new and recycled rows alike.
        viewHolder = (CardViews) rowView.getTag();

        viewHolder.notificationText.setText(notification.getText());
        // The positive button shows only when the item says so and carries the item's button label.
        viewHolder.positiveButton.setVisibility(notification.isButtonShown() ? View.VISIBLE : View.GONE);
        // The label is set even when the button is hidden.
        viewHolder.positiveButton.setText(notification.getButtonLabel());

        // New listeners on every bind, so a recycled row acts on its current notification, not an
        // earlier one.
        viewHolder.dismissButton.setOnClickListener(new NotificationDismissListener(this, notification));
        viewHolder.positiveButton.setOnClickListener(new NotificationPositiveListener(this, notification));
        viewHolder.menuButton.setOnTouchListener(new NotificationMenuTouchListener(this, notification));

        return rowView;
    }
}
