/*
 * Runs on the UI thread at the end of a page load: it puts the loaded messages into the adapter,
 * hides the footer card and saves the total count.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

class ShowMessagesRunnable implements Runnable {
    final LoadMessagesRunnable loader;
    final ArrayList loadedMessages;
    final int messageCount;

    ShowMessagesRunnable(LoadMessagesRunnable loader, ArrayList loadedMessages, int messageCount) {
        this.loader = loader;
        this.loadedMessages = loadedMessages;
        this.messageCount = messageCount;
    }

    @Override
    public void run() {
        // A refresh clears the list only now, so the old messages stay on screen until the new
        // page is ready.
        if (loader.refresh)
            loader.fragment.messageAdapter.clear();
        for (MessageLoader messageLoader : (ArrayList<MessageLoader>) loadedMessages) {
            loader.fragment.messageAdapter.add(messageLoader.getMessage());
        }
        // Drops the loaders once their messages are in the adapter.
        loadedMessages.clear();
        loader.fragment.refreshCard.setVisibility(View.GONE);
        SharedPreferences preferences = loader.fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // messageCount is the total reported at the start of this load.
        editor.putInt("messageCount", messageCount);
        editor.commit();
    }
}
