/*
 * Static, non-final int fields holding view resource ids.
 */
package com.mivetix.CropImage;

public final class CropViewIds
{
    public static int cropImageView = 0x7f090059;
    public static int doneButton = 0x7f09005a;
}
