package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class MessageButtonListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    MessageButtonListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        Intent intent = new Intent(fragment.getActivity(), CreateMessageActivity.class);
        // The id travels as a String extra, so the receiving activity must read it with
        // getStringExtra, not getLongExtra.
        intent.putExtra("userID", Long.toString(fragment.followingUserId));
        intent.putExtra("username", fragment.username);
        fragment.startActivity(intent);
    }
}
