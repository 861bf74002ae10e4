/*
 * Runs the server calls that post a comment, then hands the name that was used to
 * CommentInsertRunnable on the UI thread.
 */
package com.mivetix.PollIt;

class PostCommentTask implements Runnable {

	final CommentsActivity activity;
	final String text;
	final String replyTo;
	final String quote;
	final LoadingDialog dialog;
	
	PostCommentTask(CommentsActivity act, String t, String rTo, String q, LoadingDialog alertDialog) {
		activity = act;
		text = t;
		replyTo = rTo;
		quote = q;
		dialog = alertDialog;
	}
	
	public void run() {
		// For comment-to-answer polls, the poll is first marked as skipped for this user, before
		// the comment is sent.
		if (activity.isCommentToAnswer) {
			ApiClient.requestUser("query=skipPoll&pollID=" + activity.pollId + "&userID=" + activity.userId);
		}
		String n = ApiClient.requestUser("query=getUsername&userID=" + activity.userId);
		// An empty username reply falls back to "Guest", which is both sent with the comment and
		// used for display.
		if (n.equals("")) {
			n = "Guest";
		}
		final String name = n;
		// The encoded comment text is wrapped in literal quote characters within the query.
		ApiClient.requestUser("query=comment&pollID=" + activity.pollId + "&userName=" + ApiClient.urlEncode(name) + "&userID=" + activity.userId +"&comment=\"" + ApiClient.urlEncode(text) + "\"&replyTo=" + ApiClient.urlEncode(replyTo) + "&quote=" + ApiClient.urlEncode(quote));
		activity.runOnUiThread(new CommentInsertRunnable(this, name));
	}
}
