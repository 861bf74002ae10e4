package com.mivetix.PollIt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//Loads comments from server side
class CommentLoader implements Runnable {

	final CommentsActivity activity;

	CommentLoader(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			//Get amount of comments on poll
			String countResponse = ApiClient.requestUser("query=countComments&pollID="
					+ activity.pollId);

			int commentCount = Integer.parseInt(countResponse);

			// initialCommentCount keeps the comment count from first load, and -1 forces a reset.
			// Later comments shift the indexes, so the start moves past them. For example, count
			// 25, first 20 and nextCommentIndex 10 give 15.
			int diff = activity.initialCommentCount == -1 ? 0
					: commentCount - activity.initialCommentCount;
			activity.initialCommentCount = activity.initialCommentCount == -1 ? commentCount
					: activity.initialCommentCount;
			int startIndex = activity.nextCommentIndex + diff;

			// Paging stops once the start reaches the first-load count.
			if (startIndex < activity.initialCommentCount) {
				//Get next page of comments
				String comments = ApiClient
						.requestUser("query=getCommentsJSON&pollID="
								+ activity.pollId + "&startIndex="
								+ startIndex + "&size=10");

				if (!comments.equals("null") && !comments.equals("")) {
					ArrayList<PollItem> allItems = new ArrayList<PollItem>();
					JSONArray array = new JSONArray(comments);
					for (int j = 0; j < array.length(); j++) {
						JSONObject json = array.getJSONObject(j);
						allItems.add(activity.parseComment(json));
					}

					if (!allItems.isEmpty()) {
						activity.runOnUiThread(new CommentLoadUpdate(this, allItems));
						// The cursor advances only by the number of items actually parsed.
						activity.nextCommentIndex += allItems.size();
					}
				}
			}

		} catch (Exception e) {
			System.out.println("ERRRRRRRRRR");
			e.printStackTrace();
		}
		// Runs after success and after caught exceptions, so the footer spinner hides and loading
		// unlocks.
		activity.runOnUiThread(new CommentLoaderHideRefresh(this));
		activity.isLoadingMore = false;
	}

}
