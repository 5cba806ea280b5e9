/*
 * Cache entry wrapping one AdDetail model together with an index that starts at 0.
 */
package com.valtatix.tubar.manager.cache2;

import com.valtatix.tubar.model.AdDetail;

public class ModelCacheItem extends CacheItem {

    public AdDetail model;
    public int index = 0;
}
