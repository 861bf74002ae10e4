/*
 * Fetches categories off the UI thread and posts them to the fragment's spinner adapter.
 */
package com.mivetix.PollIt;

class CategoryLoadTask implements Runnable {
	
	final CreatePollFragment fragment;

	CategoryLoadTask(CreatePollFragment fragment) {
		this.fragment = fragment;
		
	}

	public void run() {

	
		String response = ApiClient.requestUser("query=getCategories");
		final String[] categories = response.split(",");
		
		if(fragment.isAdded()) {

			fragment.getActivity().runOnUiThread(new CategoryPopulateTask(this, categories));

		}
	
		// Cleared even when the fragment is detached, letting loadCategories start another fetch.
		fragment.isLoadingCategories = false;
		
	
	}
	
}
