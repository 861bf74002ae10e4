/*
 * Turns a finished touch on a comment-list button into a call to CommentAdapter.dispatchAction,
 * passing the PollItem and list position captured when the listener was built.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final CommentAdapter adapter;
    PollItem pi;
    int position;

    public ButtonTouchListener(CommentAdapter _adapter, PollItem _pi, int _position) {
        adapter = _adapter;
        pi = _pi;
        position = _position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        // Only the release fires the action, so pressing alone or moving does nothing.
        if (evt.getAction() != MotionEvent.ACTION_DOWN) {
            if (evt.getAction() == MotionEvent.ACTION_UP) {
                adapter.dispatchAction(pi, position, v);
            } else if (evt.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel
            }
        }
        // Every event, ACTION_DOWN included, is consumed, which keeps the later ACTION_UP coming
        // to this listener.
        return true;
    }
}
