package com.mivetix.PollIt;

class CategoryUpdateTask implements Runnable { CategoryLoadThread owner;
final String[] categories;
CategoryUpdateTask(CategoryLoadThread categoryLoadThread, String[] categories) { this.owner = categoryLoadThread; this.categories = categories; }

public void run() { 
	// Rebuilt from scratch with "All Categories" at position 0, which PollsCategorySpinnerListener
	// treats specially.
	owner.owner.categoryAdapter.clear(); owner.owner.categoryAdapter.add("All Categories");
	for (String category : categories) { owner.owner.categoryAdapter.add(category); }
} }
