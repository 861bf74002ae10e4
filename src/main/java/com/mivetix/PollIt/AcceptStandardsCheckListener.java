/*
 * When the box is ticked, stores the user's acceptance of the posting standards and ends
 * PostingStandardsActivity. The flag is kept in private SharedPreferences, so it survives app
 * restarts.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class AcceptStandardsCheckListener implements CompoundButton.OnCheckedChangeListener 
{
    final PostingStandardsActivity activity;
    
    AcceptStandardsCheckListener(PostingStandardsActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Only checking acts: it stores acceptance, returns -1 (RESULT_OK) and closes the activity.
     * Unchecking does nothing.
     */
    public void onCheckedChanged(CompoundButton checkBox, boolean checked)
    {
        if (checked) {
            SharedPreferences.Editor prefs = activity.getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE).edit();
            // This key must match wherever the flag is read. Renaming it would lose every stored
            // acceptance.
            prefs.putBoolean("didAcceptPostingStandardsC", true);
            // commit writes synchronously, before finish.
            prefs.commit();
            android.widget.Toast.makeText(activity, "Thank you :D", android.widget.Toast.LENGTH_LONG).show();
            // The caller receives this result only if it started the activity for a result.
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }
}
