/*
 * Hides the refresh card in the comment list footer. CommentLoader posts it to the UI thread after
 * each load attempt, whether it succeeded or failed.
 */
package com.mivetix.PollIt;

import android.view.View;

class CommentLoaderHideRefresh implements Runnable {
	
	final CommentLoader loader;

	CommentLoaderHideRefresh(CommentLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.footerView.findViewById(R.id.refreshCardContainer)
				.setVisibility(View.GONE);
	}

}
