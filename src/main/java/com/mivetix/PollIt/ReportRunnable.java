package com.mivetix.PollIt;

class ReportRunnable
    implements Runnable
{

    /**
     * Sends the report on a worker thread, then shows the dialog on the UI thread, where dialogs
     * must be shown, if the fragment is still attached (getActivity() is null once it detaches).
     */
    public void run()
    {
        ApiClient.requestUser("query=report&pollID=" + owner.poll.getPollId() + "&reporterID=" + owner.owner.fragment.userId);
        if (owner.owner.fragment.isAdded())
        {
            owner.owner.fragment.getActivity().runOnUiThread(new ReportDialogRunnable(this));
        }
    }

    final PollMenuItemListener owner;

    ReportRunnable(PollMenuItemListener owner)
    {
        this.owner = owner;
    }
}
