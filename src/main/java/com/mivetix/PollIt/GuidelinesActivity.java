/*
 * Shows a fixed list of posting guidelines in a titled notification layout with larger text, and
 * closes through a FinishButtonListener that is given this activity.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import mivetix.SimpleColorButton;

public class GuidelinesActivity extends Activity {

    private SimpleColorButton dismissButton;
    private TextViewThin notificationText;
    private View ribbon;
    private TextView notificationTitle;
    private ArrayList listeners = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.guidelines_layout);

        dismissButton = (SimpleColorButton) findViewById(R.id.dismissButton);
        notificationText = (TextViewThin)findViewById(R.id.notificationText);
        ribbon = findViewById(R.id.ribbon);
        notificationTitle = (TextView)findViewById(R.id.notificationTitle);

        // The title is forced visible so it shows whatever visibility the layout gives it by
        // default.
        notificationTitle.setVisibility(View.VISIBLE);
        notificationTitle.setText("Posting Standards");
        notificationText.setTextSize(18);
        // Each guideline is its own paragraph, separated by a blank line through "\n\n".
        notificationText.setText("By posting to PollCat you agree that your post meets the following guidelines:" +
                "\n\nYour post does not contain explicit words." +
                "\n\nYour post includes more than one possible answer." +
                "\n\nYour post does not ask for personal or contact information." +
                "\n\nYour post is an answerable question." +
                "\n\nYour post presents with reasonable grammar and punctuation." +
                "\n\nYour post contains no hate speech towards a particular group or person." +
                "\n\nPolls that do not follow the above guidelines may be flagged, marked as spam, or removed." +
                "\n\nBy following these simple guidelines your poll is more likely to be featured and get more votes!");

        // Dismissing is left to the listener, which holds this activity.
        dismissButton.addSimpleButtonListener(new FinishButtonListener(this));
    }
}
