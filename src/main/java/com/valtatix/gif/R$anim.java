/*
 * Maps four animation resource names to integer IDs of the form 0x7f04xxxx; the values identify
 * the animations for loading calls and carry no timing of their own.
 */
package com.valtatix.gif;

public final class R$anim {
    public static final int umeng_fb_slide_in_from_left=0x7f040000;
    public static final int umeng_fb_slide_in_from_right=0x7f040001;
    public static final int umeng_fb_slide_out_from_left=0x7f040002;
    public static final int umeng_fb_slide_out_from_right=0x7f040003;
}
