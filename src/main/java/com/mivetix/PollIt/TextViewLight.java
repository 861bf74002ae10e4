/*
 * TextView that sets the Roboto-Thin font from the app's assets in each constructor, loading a new
 * Typeface from the asset file every time one is built.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLight extends TextView {
    public TextViewLight(Context context) {
        super(context);
        applyTypeface();
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public void applyTypeface() {
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(),
                "Roboto-Thin.ttf"));
    }
}
