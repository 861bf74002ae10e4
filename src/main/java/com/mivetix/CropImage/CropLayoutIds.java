/*
 * Static, non-final int fields holding layout resource ids.
 */
package com.mivetix.CropImage;

public final class CropLayoutIds
{
    public static int crop_image_layout = 0x7f03000f;
    public static int main = 0x7f03001e;
}
