/*
 * Groups the R$attr IDs into four named arrays and gives each attribute's position within its
 * array as a named index constant. A caller passes an array to obtainStyledAttributes and then
 * reads the returned TypedArray with the index constants, not with the attribute IDs themselves.
 */
package com.valtatix.gif;

public final class R$styleable {
    /**
     * Each index names a position in this array: CircleFlowIndicator_radius is 2, and
     * CircleFlowIndicator[2] is 0x7f010003, which is R$attr.radius. Passing R$attr.radius to a
     * TypedArray getter instead of the index would ask for position 0x7f010003 rather than 2.
     */
    public static final int[] CircleFlowIndicator={0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009};
    public static final int CircleFlowIndicator_activeColor=0;
    public static final int CircleFlowIndicator_activeRadius=8;
    public static final int CircleFlowIndicator_activeType=6;
    public static final int CircleFlowIndicator_centered=3;
    public static final int CircleFlowIndicator_circleSeparation=7;
    public static final int CircleFlowIndicator_fadeOut=4;
    public static final int CircleFlowIndicator_inactiveColor=1;
    public static final int CircleFlowIndicator_inactiveType=5;
    public static final int CircleFlowIndicator_radius=2;
    public static final int[] FancyCoverFlow={0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d};
    public static final int FancyCoverFlow_actionDistance=5;
    public static final int FancyCoverFlow_maxRotation=3;
    public static final int FancyCoverFlow_scaleDownGravity=4;
    public static final int FancyCoverFlow_unselectedAlpha=0;
    public static final int FancyCoverFlow_unselectedSaturation=1;
    public static final int FancyCoverFlow_unselectedScale=2;
    /**
     * Entries ascend by one from 0x7f01000a, the ascending order obtainStyledAttributes expects;
     * the four arrays together use each of the thirty R$attr values exactly once. The array object
     * is shared, so writing into it would change what every reader passes.
     */
    public static final int[] SlidingMenu={0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017};
    public static final int SlidingMenu_behindOffset=3;
    public static final int SlidingMenu_behindScrollScale=5;
    public static final int SlidingMenu_behindWidth=4;
    public static final int SlidingMenu_fadeDegree=11;
    public static final int SlidingMenu_fadeEnabled=10;
    public static final int SlidingMenu_mode=0;
    public static final int SlidingMenu_selectorDrawable=13;
    public static final int SlidingMenu_selectorEnabled=12;
    public static final int SlidingMenu_shadowDrawable=8;
    public static final int SlidingMenu_shadowWidth=9;
    public static final int SlidingMenu_touchModeAbove=6;
    public static final int SlidingMenu_touchModeBehind=7;
    public static final int SlidingMenu_viewAbove=1;
    public static final int SlidingMenu_viewBehind=2;
    /**
     * A one-element array; ViewFlow_sidebuffer is 0 because sidebuffer, 0x7f010000, is its only
     * entry.
     */
    public static final int[] ViewFlow={0x7f010000};
    public static final int ViewFlow_sidebuffer=0;
}
