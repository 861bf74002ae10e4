package com.mivetix.PollIt;

class MessageInsertRunnable implements Runnable {
	final PostCommentTask composer;
	final String text;
	
	MessageInsertRunnable(PostCommentTask composer, String text){
		this.composer = composer;
		this.text=text;
	}
	
	/**
	 * Shows the new comment as the first row without reloading the list, then clears the input and
	 * closes the dialog.
	 */
	public void run(){
		composer.activity.commentInput.setText("");
		// Concatenating with "" turns composer.text into a String.
		PollItem item = new PollItem(text, composer.text+"");
		item.setSelected(true);
		item.setPollId(Long.toString(composer.activity.userId));
		
		// A non-empty quote marks the row as a reply. The quote goes in the message field and
		// replyTo in the timestamp field.
		if(!composer.quote.equals("")){
			item.setFlagged(true);
			item.setMessage(composer.quote);
			item.setTimeStamp(composer.replyTo);
		}

		composer.activity.commentAdapter.insert(item, 0);
		composer.dialog.hide();
	}
}
