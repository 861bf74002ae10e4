/*
 * Forwards the touch-down on a card's menu button to NotificationCard.notifyMenuClicked, and
 * returns false so the event is not consumed and the view still handles the touch.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class CardMenuTouchListener implements View.OnTouchListener {

    final NotificationCard card;

    CardMenuTouchListener(NotificationCard card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        if(me.getAction() == MotionEvent.ACTION_DOWN) {
            card.notifyMenuClicked();
        }
        return false;
    }
}
