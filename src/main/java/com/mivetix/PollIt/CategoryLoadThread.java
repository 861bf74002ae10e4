/*
 * Fetches the categories on a background thread, splits the comma-separated response and posts
 * CategoryUpdateTask to refill the spinner while the fragment is attached.
 */
package com.mivetix.PollIt;

public class CategoryLoadThread extends Thread { 
PollIt owner;
public CategoryLoadThread(PollIt pollIt) {
	this.owner = pollIt;
}

public void run() {
	String response = ApiClient.requestUser("query=getCategories");
	final String[] categories = response.split(",");
	if (owner.isAdded()) { 
		owner.getActivity().runOnUiThread(new CategoryUpdateTask(this, categories)); 
	}
	// hasLoaded is reset whether or not the update was posted.
	owner.hasLoaded = false;
}
}
