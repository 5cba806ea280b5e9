/*
 * Holds a cache key, a count and an untyped list of entries.
 */
package com.valtatix.tubar.manager.cache2;

import java.util.ArrayList;

public class CacheHeader {

    public String key;
    public int count;
    public ArrayList entries;
}
