/*
 * Button listener that, when clicked, stores true under commentReplyTip in the given preferences
 * and then hides the tip card.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class CommentReplyTipDismisser implements SimpleColorButtonListener {

    final CommentsActivity activity;
    final SharedPreferences preferences;
    final NotificationCard tipCard;

    // Constructor
    CommentReplyTipDismisser(CommentsActivity commentsActivity, SharedPreferences sharedPreferences, NotificationCard notificationCard) {
        activity = commentsActivity;
        preferences = sharedPreferences;
        tipCard = notificationCard;
    }

/*- Public Methods ---------------------------------------------------------*/

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("commentReplyTip", true);
        // commit writes to storage synchronously on the calling thread, so the flag is saved
        // before hideContent runs; apply would return before the write finished.
        editor.commit();

        tipCard.hideContent();
    }
}
