/*
 * Runs on the UI thread to refill the category spinner adapter from the list CategoryLoadTask
 * fetched.
 */
package com.mivetix.PollIt;

class CategoryPopulateTask implements Runnable {
	
	final CategoryLoadTask parentTask;
	final String[] categories;

	CategoryPopulateTask(CategoryLoadTask parentTask, String[] categories) {

		this.parentTask = parentTask;
		this.categories = categories;
		
	}

	public void run() {
		
		parentTask.fragment.categoryAdapter.clear();
		// The prompt entry sits at index 0, ahead of every fetched category.
		parentTask.fragment.categoryAdapter.add("Choose a Category");

		for(String category : categories) {

			parentTask.fragment.categoryAdapter.add(category);

		}
		
	}
	
}
