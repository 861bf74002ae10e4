package com.mivetix.PollIt;

/**
 * Runs off the UI thread, so every UI change goes through runOnUiThread. postToPoll chooses a
 * feedback comment over a direct message.
 */
class MessageSendTask implements Runnable {

	final PublishButtonListener parent;
	final String recipientName, messageBody;
	
	MessageSendTask(PublishButtonListener parent, String recipientName, String messageBody) {
		
		this.parent = parent;
		this.recipientName = recipientName;
		this.messageBody = messageBody;
		
	}
	
	public void run() {
		
		if(!parent.activity.postToPoll) {

			// Sending a direct message: look up the recipient's ID by the entered username
			String recipient = ApiClient.requestUser("query=getIDForUsername&username=" + ApiClient.urlEncode(recipientName));
		
			// Only send the message if the user was found
			if(!recipient.equals("")) {
		
				// Drops the alpha byte and keeps six hex digits: 0xFF1BB4FF becomes "#1BB4FF".
				String colorRgb = String.format("#%06X", (0xFFFFFF & parent.activity.color));
				
				// The user is recognized perform the remote request to send the message to the server
				ApiClient.requestUser("query=createMessage&sender=" + parent.activity.userId + "&receiver=" + recipient + "&subject=sub&message=" + ApiClient.urlEncode(messageBody) + "&color=" + colorRgb);
				
				// Success is reported once the request returns; its reply is not read.
				parent.activity.runOnUiThread(new MessageSentNotifier(this));
		
			} else {
			
				parent.activity.runOnUiThread(new UserNotFoundNotifier(this));
			
			}
		
		} else {
		
			String loggedUserName = ApiClient.requestUser("query=getUsername&userID=" + parent.activity.userId);
			
			if(loggedUserName.equals(""))
				loggedUserName = "Guest";
		
			// The user is sending feedback so we will append the feedback to the feedback poll
			ApiClient.requestUser("query=comment&pollID=1407734674-72&userName=" + ApiClient.urlEncode(loggedUserName) + "&userID=" + parent.activity.userId + "&comment=" + "\"" + ApiClient.urlEncode(messageBody) + "\"&replyTo=&quote=");
		
			// The same holds for feedback: it is reported as sent once the request returns.
			parent.activity.runOnUiThread(new FeedbackSentNotifier(this));
		
		}
		
	}

}
