/*
 * Shows a long "Done..." toast on the UI thread after BanUserTask's ban request has returned.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class BanDoneToast implements Runnable { BanUserTask owner;
	BanDoneToast(BanUserTask banUserTask) { owner=banUserTask; } 
	public void run() { Toast.makeText(owner.owner.owner.owner.activity.getActivity(), "Done...", Toast.LENGTH_LONG).show(); }
}
