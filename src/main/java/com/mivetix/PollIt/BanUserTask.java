/*
 * Sends a banUser request for the poll's author with the URL-encoded dialog reason, then posts
 * BanDoneToast only while the fragment is still attached.
 */
package com.mivetix.PollIt;

class BanUserTask implements Runnable { BanUserCallback owner;
	BanUserTask(BanUserCallback banUserCallback) { owner=banUserCallback; }
	public void run() { 		
			ApiClient.requestUser("query=banUser&userID="+owner.owner.poll.getUserId()+"&reason="+ApiClient.urlEncode(owner.reasonDialog.getInput()));
			if (owner.owner.owner.activity.isAdded())
			owner.owner.owner.activity.getActivity().runOnUiThread(new BanDoneToast(this));
	}
}
