/*
 * Caches the question, author, category, answer button and profile picture views of a poll row, so
 * a recycled row can be rebound without new lookups.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mivetix.SimpleColorButton;

class TextPollHolder extends ViewHolderBase {
	TextView questionText;
	TextView usernameLabel;
	TextView categoryLabel;
	SimpleColorButton answerButton;
	View menuButton;
	ImageView profileImage;
	View userButton;
}
