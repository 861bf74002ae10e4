/*
 * Opens a tapped profile list row as a faded-in card through the fragment, except for a
 * comment-to-answer poll, where the tap does nothing.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class ProfileItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Poll row = (Poll)fragment.cardList.getItemAtPosition(position);
        if(!row.isCommentToAnswer()){
            fragment.fadeInCard(row, view);
        }
    }

    final ProfileFragment fragment;

    ProfileItemClickListener(ProfileFragment fragment)
    {
        this.fragment = fragment;
    }
}
