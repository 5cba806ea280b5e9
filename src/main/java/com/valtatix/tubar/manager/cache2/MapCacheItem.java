/*
 * Cache entry holding an insertion-ordered map of values, a source key, an enabled flag (on by
 * default) and a limit starting at -1.
 */
package com.valtatix.tubar.manager.cache2;

import java.util.LinkedHashMap;

public class MapCacheItem extends CacheItem {
    public boolean enabled = true;
    public int limit = -1;
    public String sourceKey;

    public LinkedHashMap values;

}
