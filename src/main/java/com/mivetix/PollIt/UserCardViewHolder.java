/*
 * Caches one user card's child views, plus the position and user id the card last showed.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.ImageView;

public class UserCardViewHolder {
    TextViewThin userLabel;
    View devLabel;
    ImageView profilePic;
    View loadingWheel;
    int position;
    String userId;
}
