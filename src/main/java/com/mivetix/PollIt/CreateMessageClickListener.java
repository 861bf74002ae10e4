/*
 * Opens the create-message screen when a view is clicked, and passes the viewed message's sender
 * name, sender id and subject as intent extras so the new message can be a reply to that sender.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

//goto create message screen with reply info
class CreateMessageClickListener implements View.OnClickListener {
	final ViewMessageActivity activity;
	
	CreateMessageClickListener(ViewMessageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v){
		Intent createMessageIntent= new Intent(activity, CreateMessageActivity.class);
    	
    	createMessageIntent.putExtra("username", activity.senderUsername);
    	createMessageIntent.putExtra("userID", activity.senderUserId);
    	createMessageIntent.putExtra("subject", activity.subject);
    	
    	activity.startActivity(createMessageIntent);
		
	}
}
