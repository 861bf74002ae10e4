/*
 * Caches the child views of a poll row that shows a BarPollResult, so the adapter can rebind a
 * recycled row without looking its views up again.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BarPollHolder extends ViewHolderBase {
	TextViewThin resultLabel1, resultLabel2, resultLabel3, resultLabel4, questionText, voteCountLabel;
	TextView usernameLabel, categoryLabel;
	BarPollResult resultBar;
	View menuButton;
	ColorDot colorDot;
	View userButton;
	Button commentsButton;
	ImageView profileImage;
}
