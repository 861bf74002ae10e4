/*
 * Handles a choice from a poll card's popup menu: report, statistics or poll view, follow or
 * unfollow the author, share, open in a browser, or delete. Report, follow and unfollow send their
 * requests on new threads, while the card and dialog actions work through the owning fragment.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dispatches by title text, so titles must match those ProfilePollMenuListener adds.
 */
class PollMenuItemListener
    implements android.widget.PopupMenu.OnMenuItemClickListener
{
	final ProfilePollMenuListener owner;
	final Poll poll;
	final int pos;

    public boolean onMenuItemClick(final android.view.MenuItem item)
    {
        // Only Report returns true; every other branch returns false even when it handles the
        // item.
        boolean ret = false;
        View cv;
        if (item.getTitle().toString().equals("Report"))
        {
            ret = true;
            new Thread(new ReportRunnable(this)).start();
        } else
        if (item.getTitle().equals("Statistics"))
        {
            // Turns the position into a child index among the visible views: pos 7 with first
            // visible 5 and one header gives child 3.
            cv = owner.fragment.cardList.getChildAt(pos - owner.fragment.cardList.getFirstVisiblePosition() + owner.fragment.cardList.getHeaderViewsCount());
            owner.fragment.fadeInCard(poll, cv);
        } else
        if (item.getTitle().equals("Poll"))
        {
            cv = owner.fragment.cardList.getChildAt(pos - owner.fragment.cardList.getFirstVisiblePosition() + owner.fragment.cardList.getHeaderViewsCount());
            owner.fragment.fadeInCard(poll, cv);
        } else
            if(item.getTitle().toString().contains("Unfollow")){
                poll.getFollowState().setFollowing(false);
                new Thread(new UnfollowRunnable(this)).start();
            }
            else if(item.getTitle().equals("Follow " + poll.getUsername())){
                poll.getFollowState().setFollowing(true);
                new Thread(new FollowRunnable(this)).start();
            } else if(item.getTitle().equals("Share...")){
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text message, with a link built from the poll id, through the
                // system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this Poll! Created with PollCat. http://polls.example/PollIt/poll/?pollID=" + poll.getPollId());
                sendIntent.setType("text/plain");
                owner.fragment.startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
            else if(item.getTitle().equals("View in Browser")){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://polls.example/PollIt/poll/?pollID="+poll.getPollId()+"&view=true"));
                owner.fragment.startActivity(browserIntent);
            }
            else if(item.getTitle().equals("Delete")){
                // Asks for confirmation; only Yes reaches DeletePollDialogListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete your poll?");
                builder.setNegativeButton("No", new DialogCancelListener(this));
                builder.setPositiveButton("Yes",new DeletePollDialogListener(this));
                builder.create().show();
            }
        return ret;
    }

    PollMenuItemListener(ProfilePollMenuListener owner, Poll poll, int pos)
    {
        this.owner = owner;
        this.poll = poll;
        this.pos = pos;
    }
}
