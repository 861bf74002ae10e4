/*
 * Acts on the item picked from a poll's popup menu by matching the item's title text. Server
 * actions update the local Poll first where needed, then run their task on a new thread. Remove
 * and delete confirm through AlertDialogs whose buttons hold this listener; ban and dislike use a
 * LoadingDialog with a callback instead. Statistics and Poll both find the row's on-screen view
 * and fade in its card, while share and view-in-browser start other activities. The tasks reach
 * the poll, its position and the owning fragment through this listener's fields.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class PollMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final PollsMenuListener owner;
	final Poll poll;
	/**
	 * Adapter position of the poll, used to find its visible row view.
	 */
	final int position;
	PollMenuItemClickListener(PollsMenuListener owner, Poll poll, int position) {
		this.owner = owner;
		this.poll = poll;
		this.position = position;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Only the Report branch keeps this true; every other title, matched or not, sets it to
		// false below.
		boolean handled = true;

		// Titles are matched as plain text, so they must match exactly the ones PollsMenuListener
		// adds.
		if (item.getTitle().toString().equals("Report")){
			// The report request runs off the UI thread, and ReportTask then posts a thank-you
			// dialog back to it.
			new Thread(new ReportTask(this)).start();
		}
		else {
			if (item.getTitle().equals("Statistics")){

				// getChildAt takes an index among the visible children, so the adapter position is
				// shifted by the first visible position and then by the header count. For example,
				// position 12 with first visible 10 and one header gives child 3.
				View v = owner.activity.cardListView.getChildAt(position - owner.activity.cardListView.getFirstVisiblePosition() + owner.activity.cardListView.getHeaderViewsCount()); 
				owner.activity.fadeInCard(poll, v);
			}
			else if (item.getTitle().equals("Poll")){            				
				View v = owner.activity.cardListView.getChildAt(position - owner.activity.cardListView.getFirstVisiblePosition() + owner.activity.cardListView.getHeaderViewsCount()); 
				owner.activity.fadeInCard(poll, v);

			}
			else if (item.getTitle().toString().contains("Unfollow")){
				// The title is matched with contains rather than equals. The local follow state is
				// set before UnfollowTask starts, so it changes while the request is still
				// running.
				poll.getFollowState().setFollowing(false);	
				new Thread(new UnfollowTask(this)).start();
			}
			else if (item.getTitle().equals("Follow " + poll.getUsername())){
				// This title includes the poll's username, so it must be built the same way where
				// the menu items are added.
				poll.getFollowState().setFollowing(true);
				new Thread(new FollowTask(this)).start();
			}
			else if (item.getTitle().equals("Share...")){
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text carries the poll ID in a link that the recipient can open.
				String shareBody = "Check out this Poll! Created with PollCat. http://polls.example/PollIt/poll/?pollID=" + poll.getPollId();

				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				owner.activity.startActivity(Intent.createChooser(sharingIntent, "Share..."));

			}
			else if (item.getTitle().equals("View in Browser")){
				// Opens the same poll link with a view parameter in whatever app handles
				// ACTION_VIEW.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://polls.example/PollIt/poll/?pollID=" + poll.getPollId() + "&view=true"));
				owner.activity.startActivity(i);  	            				
			}
			else if (item.getTitle().equals("Flag")){
				// Flag, Spam and Unflag set the Poll's flags locally before their task starts;
				// Spam sets both the flagged and spam flags.
				poll.setFlagged(true);
				new Thread(new FlagTask(this)).start();
			}
			else if (item.getTitle().equals("Spam")){
				poll.setFlagged(true);
				poll.setSpam(true);
				new Thread(new SpamFlagTask(this)).start();
			}
			else if (item.getTitle().equals("Unflag")){
				poll.setFlagged(false);
				new Thread(new UnflagTask(this)).start();  	            			            				
			}
			else if (item.getTitle().equals("Remove")){
				// Nothing is removed here; PollRemoveConfirm, which holds this listener, acts only
				// when Yes is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.getActivity());
				builder.setTitle("Remove");
				builder.setMessage("Are you sure you want to remove this poll?");
				builder.setNegativeButton("No", new PollRemoveCancel(this));
				builder.setPositiveButton("Yes", new PollRemoveConfirm(this));
				AlertDialog dialog = builder.create();
				dialog.show();  	            			            				
			}
			else if (item.getTitle().equals("Ban")){

				// Opens with an editable reason already filled in; BanUserCallback is given the
				// dialog as well as this listener.
				final LoadingDialog dialog = new LoadingDialog(owner.activity.getActivity());
				dialog.setInputVisible(true);
				dialog.setMessage("Reason for ban");
				dialog.setInputText("Violation of Terms of Use.");
				dialog.setDismissText("Cancel");
				dialog.setOkText("Ban");

				dialog.addCallback(new BanUserCallback(this, dialog));
				dialog.show();			            			            				
			}
			else if (item.getTitle().equals("Skip / View Results")){
				// The skip request runs in the background. Meanwhile the poll is marked voted with
				// a dash as its option, and the adapter refreshes so the row redraws as voted.
				new Thread(new SkipTask(this)).start();	  

				poll.setVoted(true);
				poll.setSelectedOption("-"); 
				owner.activity.pollAdapter.notifyDataSetChanged();			      	     
			}
			else if (item.getTitle().equals("Delete")){
				// As with Remove, PollDeleteConfirm acts only when Yes is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.getActivity());
				builder.setTitle("Delete");
				builder.setMessage("Are you sure you want to delete your poll?");
				builder.setNegativeButton("No", new PollDeleteCancel(this));
				builder.setPositiveButton("Yes", new PollDeleteConfirm(this));
				AlertDialog dialog = builder.create();
				dialog.show();	
			} 
			else if (item.getTitle().equals("Feature")){
				new Thread(new FeatureTask(this)).start();			
			}
			else if (item.getTitle().equals("Dislike")){
				// Asks for confirmation before reporting; ReportDialogCallback handles the answer.
				final LoadingDialog dialog = new LoadingDialog(owner.activity.getActivity());
				dialog.setDismissText("No");
				dialog.setOkText("Yes");
				dialog.setMessage("Report this poll? If enough users flag a poll it'll be marked as spam or removed.");
				dialog.addCallback(new ReportDialogCallback(this));
				dialog.show();
			}
			handled = false;
		}

		return handled;
	}
}
