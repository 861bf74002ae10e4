/*
 * Holds the PollsFragment for UserCardListener callbacks and adds no methods of its own.
 */
package com.mivetix.PollIt;

//event callbacks from list view
class ListCallbackImpl implements UserCardListener {

    final PollsFragment fragment;

    ListCallbackImpl(PollsFragment fragment) {
        this.fragment = fragment;
    }
}
