/*
 * A TextView that loads the Roboto-BoldCondensed.ttf asset and sets it as its typeface as soon as
 * it is built.
 */
package mivetix.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Class used to display Bold Condensed Font
 */
public class BoldCondensedTextView extends TextView {

    public BoldCondensedTextView(Context context) {
        super(context);
        applyBoldCondensedFont();
    }

    /**
     * Public, so callers can reapply the font after changing the typeface.
     */
    public void applyBoldCondensedFont() {

        // Loads the asset again on every call; a missing file makes this throw.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-BoldCondensed.ttf");
        setTypeface(font);
    }
}
