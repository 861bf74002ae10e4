/*
 * Applies DislikeTask's report response to the poll on the UI thread. A true result marks the poll
 * as reported and flagged, or, when the server answers flagged, as spam. Any other result tells
 * the user they already reported it.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class DislikeResultTask implements Runnable { 
	DislikeTask owner;
	String response;
	DislikeResultTask(DislikeTask dislikeTask, String response) { this.owner = dislikeTask; this.response=response; }
	
	 public void run() {
		String result = ApiClient.getParam("result", response);
		String flagged = ApiClient.getParam("flagged", response);
		if (result.equals("true")) {
			if (flagged.equals("true")) {
				owner.owner.owner.poll.setFlagged(true); 
				owner.owner.owner.poll.setSpam(true);
				// The count of 5 is written locally, not read from the response.
				owner.owner.owner.poll.setFlagCount(5);
				// Redraws the list so the row shows the new flags before the thank-you toast
				// appears.
				owner.owner.owner.owner.activity.pollAdapter.notifyDataSetChanged();
			}
			else {
				owner.owner.owner.poll.setWasReported(true);
				owner.owner.owner.poll.setFlagged(true);
				owner.owner.owner.owner.activity.pollAdapter.notifyDataSetChanged();
			}
			Toast.makeText(owner.owner.owner.owner.activity.getActivity(), "Thank you :)", Toast.LENGTH_LONG).show();
		}
		else { Toast.makeText(owner.owner.owner.owner.activity.getActivity(), "You've already reported this poll.", Toast.LENGTH_LONG).show(); }
	}
}
