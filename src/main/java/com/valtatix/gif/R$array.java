/*
 * Holds the resource ID of one array resource, not the array's contents.
 */
package com.valtatix.gif;

public final class R$array {
    public static final int network_name=0x7f050000;
}
