/*
 * On the UI thread, marks the poll featured and refreshes the list after FeatureTask's request
 * returns.
 */
package com.mivetix.PollIt;

class FeatureDoneTask implements Runnable { FeatureTask owner;
	FeatureDoneTask(FeatureTask featureTask) { this.owner=featureTask; }
	public void run() { owner.owner.poll.setFeatured(true); owner.owner.owner.activity.pollAdapter.notifyDataSetChanged(); } }
