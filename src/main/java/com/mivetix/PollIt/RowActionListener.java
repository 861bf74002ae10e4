/*
 * Callback for an action on a row, given its item, view and index.
 */
package com.mivetix.PollIt;

import android.view.View;

public interface RowActionListener {
    public void onRowAction(PollItem mRow, View v, int index);
}
