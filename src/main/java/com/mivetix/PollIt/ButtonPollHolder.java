/*
 * Caches the question, author, category and four option button views of a poll row, so a recycled
 * row can be rebound without new lookups.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ButtonPollHolder extends ViewHolderBase {
	TextView questionText, usernameLabel, categoryLabel;
	Button option1Button, option2Button, option3Button, option4Button;
	View menuButton, userButton;
	ImageView profileImage;
}
