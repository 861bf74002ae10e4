/*
 * Static, non-final int fields holding layout resource ids.
 */
package com.mivetix;

public final class LayoutIds {
    public static int swipe_down_container_layout = 0x7f03003e;
    public static int basic_slidable_view_layout = 0x7f030007;
}
