/*
 * Shows one message taken from the intent extras: the body, a user name, and either a reply button
 * wired to CreateMessageClickListener or none. When a message id is present, a
 * MarkMessageReadRunnable built on this activity runs on a background thread.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ViewMessageActivity extends Activity {
    String recipientUsername = "";
    String senderUsername = "";
    String senderUserId = "";
    String messageText = "";
    String subject = "";
    String messageId = "";
    boolean noReply = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_message_layout);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            messageId = bundle.getString("messageID", "");
            recipientUsername = bundle.getString("toUsername");
            senderUsername = bundle.getString("username");
            senderUserId = bundle.getString("userID");
            messageText = bundle.getString("message");
            subject = bundle.getString("subject");
            noReply = bundle.getBoolean("noReply", false);
        }
        ((TextView)findViewById(R.id.message)).setText(messageText);

        // With noReply, the label shows the recipient name and the reply button is removed from
        // the layout; otherwise the label shows the sender name.
        if (!noReply) {
            ((TextView)findViewById(R.id.userLabel)).setText(senderUsername);
            findViewById(R.id.replyButton).setOnClickListener(new CreateMessageClickListener(this));
        } else {
            ((TextView)findViewById(R.id.userLabel)).setText(recipientUsername);
            findViewById(R.id.replyButton).setVisibility(View.GONE);
        }

        // messageId defaults to an empty string, so nothing is marked when the extra is absent.
        if (!messageId.equals("")) {
            new Thread(new MarkMessageReadRunnable(this)).start();
        }
    }
}
