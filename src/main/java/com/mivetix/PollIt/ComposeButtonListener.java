/*
 * Opens CreateMessageActivity when the compose button in the inbox header is tapped, launching it
 * through the owning MessagesFragment.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ComposeButtonListener implements SimpleColorButtonListener {
    final MessagesFragment messagesFragment;

    ComposeButtonListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // The fragment's activity is the Intent's context, so the fragment must still be attached
        // when the tap arrives.
        Intent compose = new Intent(messagesFragment.getActivity(), CreateMessageActivity.class);
        messagesFragment.startActivity(compose);
    }
}
