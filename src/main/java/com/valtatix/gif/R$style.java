/*
 * Gives the two style resources the IDs 0x7f0a0000 and 0x7f0a0001 for theme and dialog calls.
 */
package com.valtatix.gif;

public final class R$style {
    public static final int TransparentActivity=0x7f0a0000;
    public static final int quitDialog=0x7f0a0001;
}
