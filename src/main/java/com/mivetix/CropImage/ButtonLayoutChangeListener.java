/*
 * Resets the button's cached drawing whenever its layout changes, and clears its cacheBuilt flag
 * first.
 */
package com.mivetix.CropImage;

import android.view.View;

class ButtonLayoutChangeListener implements View.OnLayoutChangeListener {

    final SimpleColorButton button;

    ButtonLayoutChangeListener(SimpleColorButton button) {
        this.button = button;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        button.cacheBuilt = false;
        // Turning the drawing cache off and back on discards the bitmap built for the old bounds,
        // so the next one is built at the new size.
        button.setDrawingCacheEnabled(false);
        button.setDrawingCacheEnabled(true);
    }
}
