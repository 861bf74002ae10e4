/*
 * UI-thread step that follows a PostCommentTask post. It builds a PollItem from the task's text,
 * quote and replyTo and the activity's userId, then adds it to the activity's comment adapter.
 */
package com.mivetix.PollIt;

class CommentInsertRunnable implements Runnable {
	final PostCommentTask composer;
	final String username;
	
	CommentInsertRunnable(PostCommentTask composer, String username){
		this.composer = composer;
		this.username=username;
	}
	
	/**
	 * Shows the new comment as the first row without reloading the list, then clears the input and
	 * closes the dialog.
	 */
	public void run(){
		composer.activity.commentInput.setText("");
		// Concatenating with "" turns composer.text into a String.
		PollItem item = new PollItem(username, composer.text+"");
		item.setSelected(true);
		// userId is a long on the activity, and PollItem stores it as text.
		item.setUserId(Long.toString(composer.activity.userId));
		
		// A non-empty quote marks the row as a reply. The quote goes in the quote field and
		// the replied-to name in the replyTo field.
		if(!composer.quote.equals("")){
			item.setReply(true);
			item.setQuote(composer.quote);
			item.setReplyTo(composer.replyTo);
		}

		composer.activity.commentAdapter.insert(item, 0);
		composer.dialog.hide();
	}
}
