/*
 * Adapter for the inbox ListView: each item is a Message, drawn into one row layout with a colour
 * badge, sender name, preview text and time. Rows are inflated once and reused. Their views are
 * looked up at inflation and kept in a MessageViewHolder as the row's tag, so rebinding skips
 * findViewById.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MessageListAdapter extends ArrayAdapter {
    ArrayList items = new ArrayList();
    ArrayList extraItems = new ArrayList();
    ArrayList otherItems = new ArrayList();
    Activity activity;
    int layoutResource;

    public MessageListAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        // The context must be an Activity, since getView inflates rows with its layout inflater;
        // any other Context throws ClassCastException here.
        activity = (Activity) context;
        this.layoutResource = layoutResource;
    }

    /**
     * One view type, so every recycled row is a message row carrying a MessageViewHolder tag.
     */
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
        // getItem indexes the adapter's own list; the ListView wraps this adapter for its header
        // and footer and maps positions past the header before calling here.
        Message message = (Message)getItem(i);

        View rowView = recyclableView;
        MessageViewHolder viewHolder = null;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated without a parent, so the row layout's root layout parameters are not
            // applied.
            rowView = inflater.inflate(layoutResource, null);

            viewHolder = new MessageViewHolder();
            viewHolder.colorLabel = (TextView) rowView.findViewById(R.id.colorLabel);
            viewHolder.subjectLabel = (TextView) rowView.findViewById(R.id.subjectLabel);
            viewHolder.previewText = (TextView) rowView.findViewById(R.id.previewText);
            viewHolder.timeStamp = (TextView) rowView.findViewById(R.id.timeStamp);
            viewHolder.messageContainer = rowView.findViewById(R.id.messageItemContainer);
            rowView.setTag(viewHolder);
        }
        // Read back for new and recycled rows alike, so the binding below always runs through the
        // holder.
        viewHolder = (MessageViewHolder) rowView.getTag();

        viewHolder.colorLabel.setBackgroundColor(message.getColor());
        viewHolder.subjectLabel.setText(message.getSenderUsername());
        // The badge letter is the first character of the sender username. An empty name, as a
        // failed fetch leaves it, gives an empty badge.
        viewHolder.colorLabel.setText(message.getSenderUsername().isEmpty() ? "" : Character.toString(message.getSenderUsername().charAt(0)));
        viewHolder.previewText.setText(message.getMessage());
        viewHolder.timeStamp.setText(message.getTimeStamp());

        // Read messages get a light grey (240,240,240) background. Unread rows get the layout's
        // (empty) background back, as a recycled row may have shown a read message.
        if(message.isRead())
        {
            viewHolder.messageContainer.setBackgroundColor(Color.rgb(240,240,240));
        }
        else
        {
            viewHolder.messageContainer.setBackgroundResource(0);
        }

        return rowView;
    }
}
