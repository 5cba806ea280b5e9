/*
 * Holds the resource ID of num_cols; the column count itself has to be read with
 * Resources.getInteger.
 */
package com.valtatix.gif;

public final class R$integer {
    public static final int num_cols=0x7f080000;
}
