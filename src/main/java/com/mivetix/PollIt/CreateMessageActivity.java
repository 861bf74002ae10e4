/*
 * Sets up a message-composing screen. Before the view is built it applies a dark or light theme
 * from shared preferences. It then reads the signed-in user id, picks one of four accent colors at
 * random, starts the loading wheel spinning and fills the recipient from intent extras. Sending is
 * handed to a PublishButtonListener, which receives this activity and so can reach the fields set
 * up here.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import java.util.Random;

import mivetix.SimpleColorButton;

public class CreateMessageActivity extends Activity{

    EditText toField;
    EditText messageField;
    View refreshContainer;
    View controlsContainer;
    /**
     * Stays empty unless the extras carry a "userID" string.
     */
    String recipientUserId = "";
    /**
     * -1 means no user id is stored in preferences.
     */
    long userId = -1;
    boolean postToPoll = false;
    /**
     * The field below holds one of these color values, not an index into the array.
     */
    int[] colors = {Color.rgb(153, 0, 208), Color.rgb(27, 180, 255), Color.rgb(235, 0, 101), Color.rgb(230, 188, 0)};
    int color = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme has to run before setContentView, or the inflated views would not pick up the
        // chosen theme.
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("darkTheme", false))
            setTheme(R.style.TransparentActivityDark);
        else setTheme(R.style.TransparentActivity);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_message_layout);
        userId = prefs.getLong("userID", -1);

        toField = (EditText) findViewById(R.id.toField);
        messageField = (EditText) findViewById(R.id.messageField);
        refreshContainer = findViewById(R.id.refreshCardContainer);
        controlsContainer = findViewById(R.id.controlsContainer);

        Random random = new Random();
        // nextInt(4) returns 0 to 3, so each of the four colors is equally likely.
        color = colors[random.nextInt(colors.length)];
        for (int c : colors) System.out.println("COLOR: "+Integer.toHexString(c));
        findViewById(R.id.loadingWheel).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));

        // Without extras the recipient stays blank and postToPoll stays false; with extras the
        // recipient is filled, so focus moves straight to the message body.
        Bundle args = getIntent().getExtras();
        if (args!=null) {
            toField.setText(args.getString("username", ""));
            recipientUserId = args.getString("userID", "");
            postToPoll = args.getBoolean("postToPoll", false);
            messageField.requestFocus();
            messageField.requestFocusFromTouch();
        }

        SimpleColorButton sendButton = (SimpleColorButton)findViewById(R.id.sendButton);
        sendButton.addSimpleButtonListener(new PublishButtonListener(this));
    }
}
