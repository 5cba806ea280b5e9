/*
 * Maps two color names to resource IDs, not to ARGB color values.
 */
package com.valtatix.gif;

public final class R$color {
    public static final int umeng_fb_color_btn_normal=0x7f0b0001;
    public static final int umeng_fb_color_btn_pressed=0x7f0b0000;
}
