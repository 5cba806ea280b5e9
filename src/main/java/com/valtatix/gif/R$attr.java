/*
 * Gives each custom XML attribute a fixed integer ID in the 0x7f01 range; R$styleable repeats all
 * thirty of these values inside its four arrays, where each sits at the position its index
 * constant names.
 */
package com.valtatix.gif;

/**
 * Fields are listed by name, yet the values run from 0x7f010000 to 0x7f01001d with none skipped,
 * so name order says nothing about numeric order: sidebuffer holds the lowest value and
 * actionDistance the highest.
 */
public final class R$attr {
    public static final int actionDistance=0x7f01001d;
    public static final int activeColor=0x7f010001;
    public static final int activeRadius=0x7f010009;
    public static final int activeType=0x7f010007;
    public static final int behindOffset=0x7f01000d;
    public static final int behindScrollScale=0x7f01000f;
    public static final int behindWidth=0x7f01000e;
    public static final int centered=0x7f010004;
    public static final int circleSeparation=0x7f010008;
    public static final int fadeDegree=0x7f010015;
    public static final int fadeEnabled=0x7f010014;
    public static final int fadeOut=0x7f010005;
    public static final int inactiveColor=0x7f010002;
    public static final int inactiveType=0x7f010006;
    public static final int maxRotation=0x7f01001b;
    public static final int mode=0x7f01000a;
    public static final int radius=0x7f010003;
    public static final int scaleDownGravity=0x7f01001c;
    public static final int selectorDrawable=0x7f010017;
    public static final int selectorEnabled=0x7f010016;
    public static final int shadowDrawable=0x7f010012;
    /**
     * An attribute ID, distinct from R$dimen.shadow_width (0x7f070002), which names a size
     * resource rather than an attribute.
     */
    public static final int shadowWidth=0x7f010013;
    public static final int sidebuffer=0x7f010000;
    public static final int touchModeAbove=0x7f010010;
    public static final int touchModeBehind=0x7f010011;
    public static final int unselectedAlpha=0x7f010018;
    public static final int unselectedSaturation=0x7f010019;
    public static final int unselectedScale=0x7f01001a;
    public static final int viewAbove=0x7f01000b;
    public static final int viewBehind=0x7f01000c;
}
