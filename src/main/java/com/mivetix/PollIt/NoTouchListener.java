/*
 * Touch listener that consumes every touch event by returning true, so the view it is set on does
 * no further touch handling.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener
    implements android.view.View.OnTouchListener
{

    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }

    final ProfileFragment fragment;

    NoTouchListener(ProfileFragment fragment)
    {
        this.fragment = fragment;
    }
}
