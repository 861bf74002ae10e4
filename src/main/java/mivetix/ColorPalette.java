/*
 * Holds fully opaque colour constants, built with Color.rgb, for the package's views to share.
 */
package mivetix;

import android.graphics.Color;

public class ColorPalette {

    public static final int accentBlue = Color.rgb(27,180,255);
    public static final int accentOrange = Color.rgb(244,132,45);
    
    public static final int neutralGray = Color.rgb(98,98,98);
}
