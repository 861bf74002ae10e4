/*
 * Caches the views of a poll row that shows a CirclePollResult with a percent label, so a recycled
 * row can be rebound without looking its views up again.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CirclePollHolder extends ViewHolderBase {
	TextView questionText, usernameLabel, categoryLabel;
	CirclePollResult resultChart;
	TextView percentLabel;
	Button commentsButton;
	View menuButton;
	ColorDot colorDot;
	View userButton;
	ImageView profileImage;
}
