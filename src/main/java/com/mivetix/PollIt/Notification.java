/*
 * Shows an announcement above a static sample poll card with a fixed question, two options split
 * 53/47 and a vote label, so the user can try the card's menu button. An intent extra "text"
 * replaces the announcement text. Touches on the menu button go to MoreMenuTouchListener.
 * notifyListeners passes menuButton to each MoreMenuListener registered through addListener;
 * onCreate registers one MoreMenuClickListener.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import mivetix.SimpleButton;

public class Notification extends Activity {

    private SimpleButton dismissButton;
    private TextViewThin notificationText;
    private View ribbon, menuButton, resultPreviewContainer;
    private TextView notificationTitle;
    private TextViewThin questionLabel;
    private CirclePollResult resultDisplay;
    /**
     * This is a raw list, but addListener only accepts MoreMenuListener, so the cast in
     * notifyListeners always holds.
     */
    private ArrayList listeners = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_layout);

        dismissButton = (SimpleButton) findViewById(R.id.dismissButton);
        notificationText = (TextViewThin)findViewById(R.id.notificationText);
        ribbon = findViewById(R.id.ribbon);
        notificationTitle = (TextView)findViewById(R.id.notificationTitle);

        notificationTitle.setVisibility(View.VISIBLE);
        notificationTitle.setText("Sharing");
        notificationText.setTextSize(20);
        notificationText.setText("We're excited to bring PollCat to the web. Now you can share your polls with " +
                "the world via text message, Facebook, Twitter, or Google+, and vote in them anywhere!" +
                "\n\nGive it a try! Click the three dots in the upper right " +
                "corner of the poll below and click 'Share...' or 'View in Browser'. " +
                "Click 'Dismiss' to return to PollCat.");

        dismissButton.addSimpleButtonListener(new CloseButtonListener(this));

        resultPreviewContainer = findViewById(R.id.resultPreviewContainer);
        // These lookups run inside the preview container, so the ids resolve to views within the
        // sample card.
        menuButton = resultPreviewContainer.findViewById(R.id.menuButton);
        questionLabel = (TextViewThin)resultPreviewContainer.findViewById(R.id.questionLabel);
        resultDisplay = (CirclePollResult)resultPreviewContainer.findViewById(R.id.resultDisplay);

        // Labels and fractions pair up by index: "Twix" gets 0.53 and "Snickers" gets 0.47, which
        // sum to 1.
        resultDisplay.setLabelsAndFractions(new String[]{"Twix", "Snickers"}, new float[]{0.53f, 0.47f});
        questionLabel.setText("Twix or Snickers?");
        ((TextView)findViewById(R.id.voteLabel)).setText("Twix");

        addListener(new MoreMenuClickListener(this));

        Bundle args = getIntent().getExtras();

        if (args!=null)
        {
            // If extras exist but have no "text", the fallback string still replaces the built-in
            // announcement.
            notificationText.setText(args.getString("text", "Notification text."));
        }

        menuButton.setOnTouchListener(new MoreMenuTouchListener(this));
    }

    public void addListener(MoreMenuListener listener)
    {
        listeners.add(listener);
    }

    public void notifyListeners()
    {
        // Listeners are called in the order they were registered, each with the same menuButton
        // view.
        for (int i = 0; i < listeners.size(); i++)
        {
            ((MoreMenuListener)listeners.get(i)).onMoreClick(menuButton);
        }
    }
}
