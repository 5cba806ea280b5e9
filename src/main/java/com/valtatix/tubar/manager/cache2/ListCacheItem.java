/*
 * Cache entry holding an untyped list of items plus a page token, alongside the inherited loaded
 * flag.
 */
package com.valtatix.tubar.manager.cache2;

import java.util.ArrayList;

public class ListCacheItem extends CacheItem {
    public ArrayList items;
    public String pageToken;
}
