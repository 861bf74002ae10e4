/*
 * Static, non-final int fields holding resource ids for five views.
 */
package com.mivetix;

public final class ViewIds {
    public static int contentView = 0x7f09003b;
    public static int shadow = 0x7f090039;
    public static int dragHandleLabel = 0x7f09003a;
    public static int whiteFadeView = 0x7f09003c;
    public static int dragHandle = 0x7f09001b;
}
