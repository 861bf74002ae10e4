/*
 * Shows the account layout and wires the username button to a click listener. A chosen username is
 * handed to UsernameUpdateTask on a new background thread.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;

public class AccountActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedBundleInstance) {
		super.onCreate(savedBundleInstance);
		setContentView(R.layout.account_layout);

		findViewById(R.id.usernameButton).setOnClickListener(new AccountUsernameClickListener(this));
	}

	public void onUsernameSelected(String username) {
		new Thread(new UsernameUpdateTask(this, username)).start();
	}
}
