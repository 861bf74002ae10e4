/*
 * Opens a tapped inbox message in ViewMessageActivity, passing its id, sender, text and subject as
 * extras, and marks it read in the list.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessagesFragment messagesFragment;

    MessageItemClickListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // getItemAtPosition accounts for the header row, so position maps to the right Message.
        Message message = (Message) messagesFragment.messageListView.getItemAtPosition(position);
        // Marked read before the activity starts; notifyDataSetChanged below then redraws the row
        // with the read background.
        message.setRead(true);
        Intent messageView = new Intent(messagesFragment.getActivity(), ViewMessageActivity.class);
        messageView.putExtra("messageID", message.getMessageId());
        messageView.putExtra("username", message.getSenderUsername());
        messageView.putExtra("message", message.getMessage());
        messageView.putExtra("userID", message.getSenderId());
        messageView.putExtra("subject", message.getSubject());
        messagesFragment.startActivity(messageView);
        messagesFragment.messageAdapter.notifyDataSetChanged();
    }
}
