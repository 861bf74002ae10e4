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
 * Shows PollFilter cards and relays each card's dismiss, positive and menu actions to every
 * registered NotificationListener.
 */
public class NotificationAdapter extends ArrayAdapter {
    ArrayList listeners = new ArrayList();

    /**
     * Listeners are never removed, and adding one twice makes it receive every event twice.
     */
    public void addListener(NotificationListener listener){
        listeners.add(listener);
    }

    public void touchMenu(PollFilter pollFilter, View view){
        // Listeners are called in the order they were added.
        for(Object listener : listeners){
            ((NotificationListener)listener).onMenuTouch(pollFilter, view);
        }
    }

    public void confirmNotification(PollFilter pollFilter){
        for(Object listener : listeners){
            ((NotificationListener)listener).onPositive(pollFilter);
        }
    }

    public void dismissNotification(PollFilter pollFilter){
        for(Object listener : listeners){
            ((NotificationListener)listener).onDismiss(pollFilter);
        }
    }

    Activity activity;
    int layoutResource;
    Animation loadingAnimation;

    public NotificationAdapter(Context context, int layoutResource){
        super(context, layoutResource);
        // The context must be an Activity, or this cast throws.
        activity = (Activity)context;
        this.layoutResource = layoutResource;

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_wheel_animation);
    }

    public final int viewType = 0;
    @Override
    public int getViewTypeCount(){
        // All cards share one layout, so any recycled view fits any position.
        return 1;
    }
    @Override
    public int getItemViewType(int position){
        return 0;
    }

    @Override
    public View getView(int i, View recyclableView, ViewGroup viewGroup) {
        final PollFilter pollFilter = (PollFilter)getItem(i);
        View rowView = recyclableView;
        CardViews viewHolder = null;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(layoutResource, null);
            viewHolder = new CardViews();
            // Holder fields keep their own names: bodyView holds the dismiss button, footerView
            // the positive button, rootView the menu button.
            viewHolder.bodyView = (TextView) rowView.findViewById(R.id.dismissButton);
            viewHolder.footerView = (TextView) rowView.findViewById(R.id.positiveButton);
            viewHolder.rootView = rowView.findViewById(R.id.menuButton);
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.notificationText);
            viewHolder.subtitleView = (TextView) rowView.findViewById(R.id.notificationTitle);
            rowView.setTag(viewHolder);
        }
        viewHolder = (CardViews) rowView.getTag();

        viewHolder.titleView.setText(pollFilter.getSubject());
        // The positive button shows only for enabled filters and is labelled with the category.
        viewHolder.footerView.setVisibility(pollFilter.isEnabled() ? View.VISIBLE : View.GONE);
        viewHolder.footerView.setText(pollFilter.getCategory());

        // New listeners on every bind, so a recycled row acts on its current PollFilter, not an
        // earlier one.
        viewHolder.bodyView.setOnClickListener(new NotificationDismissListener(this, pollFilter));
        viewHolder.footerView.setOnClickListener(new NotificationPositiveListener(this, pollFilter));
        viewHolder.rootView.setOnTouchListener(new NotificationMenuTouchListener(this, pollFilter));

        return rowView;
    }
}
