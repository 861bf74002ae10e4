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
			String index = ApiClient.requestUser("query=countComments&pollID="
					+ activity.pollId);

			int i = Integer.parseInt(index);

			// selectedPosition keeps the comment count from first load, and -1 forces a reset.
			// Later comments shift the indexes, so the start moves past them. For example, count
			// 25, first 20 and selectedSort 10 give 15.
			int diff = activity.selectedPosition == -1 ? 0
					: i - activity.selectedPosition;
			activity.selectedPosition = activity.selectedPosition == -1 ? i
					: activity.selectedPosition;
			int selectedSort = activity.selectedSort + diff;
			int adjusted = activity.selectedPosition;

			// Paging stops once the start reaches the first-load count.
			if (selectedSort < adjusted) {
				//Get next page of comments
				String comments = ApiClient
						.requestUser("query=getCommentsJSON&pollID="
								+ activity.pollId + "&startIndex="
								+ selectedSort + "&size=10");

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
						activity.selectedSort += allItems.size();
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
