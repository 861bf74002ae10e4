/*
 * TextView that sets the Roboto-Light font from the app's assets in each constructor.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewThin extends TextView {
    public TextViewThin(Context context) {
        super(context);
        applyTypeface();
    }

    public TextViewThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewThin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public void applyTypeface() {
        // Skipped in the layout editor, where isInEditMode is true, so previews use the default
        // font instead of loading the asset.
        if (!isInEditMode()) {
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(),
                    "Roboto-Light.ttf"));
        }
    }
}
