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
        ApiClient.requestUser((new StringBuilder()).append("query=report&pollID=").append(owner.poll.getPollId()).append("&reporterID=").append(owner.owner.fragment.userId).toString());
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
