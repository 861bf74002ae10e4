/*
 * Fragment whose view is the inflated card layout, inflated without attaching to the container
 * because the fragment system adds the returned view itself.
 */
package com.mivetix.PollIt;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Fragment that shows a single card layout
public class PollCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (ViewGroup)inflater.inflate(R.layout.card, container, false);
    }
}
