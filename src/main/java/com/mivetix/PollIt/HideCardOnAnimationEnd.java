/*
 * Animation listener that sets its NotificationCard to GONE when an animation ends, so the card
 * stops taking layout space; start and repeat events do nothing. NotificationCard.animateOut
 * attaches it to the leave animation.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.view.animation.Animation;

class HideCardOnAnimationEnd implements Animation.AnimationListener {

    final NotificationCard card;

    HideCardOnAnimationEnd(NotificationCard card) {
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        card.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
