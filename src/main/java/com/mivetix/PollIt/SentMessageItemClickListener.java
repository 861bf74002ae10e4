/*
 * Item click handler for the sent messages list. It opens the tapped message in
 * ViewMessageActivity, passing the sender, receiver, text, subject and sender id as extras.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SentMessageItemClickListener implements AdapterView.OnItemClickListener {
	final SentMessagesFragment fragment;

	SentMessageItemClickListener(SentMessagesFragment frag){
		fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id){
		// Reads from the list rather than the adapter so header and footer offsets are applied to
		// the position.
		Message message = (Message) fragment.messageList.getItemAtPosition(position);

		Intent viewMessageIntent = new Intent(fragment.getActivity(), ViewMessageActivity.class);

		// The receiving screen reads these extras by these exact key names.
		viewMessageIntent.putExtra("username", message.getSenderUsername());
		viewMessageIntent.putExtra("toUsername", message.getReceiverUsername());
		viewMessageIntent.putExtra("message", message.getMessage());
		// userID carries the sender's id, not the receiver's.
		viewMessageIntent.putExtra("userID", message.getSenderId());
		viewMessageIntent.putExtra("subject", message.getSubject());
		// noReply is true for every message opened from this list.
		viewMessageIntent.putExtra("noReply", true);
		

		fragment.startActivity(viewMessageIntent);
	}
}
