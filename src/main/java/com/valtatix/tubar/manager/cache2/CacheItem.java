/*
 * Base cache entry whose loaded flag starts false and is inherited by the list, map and model
 * entries.
 */
package com.valtatix.tubar.manager.cache2;

public class CacheItem {

    public boolean loaded;


    public CacheItem() {
        loaded = false;
    }
}
