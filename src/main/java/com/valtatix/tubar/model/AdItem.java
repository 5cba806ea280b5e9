/*
 * Describes one ad entry with display text, links, flags and a priority. Items sort by descending
 * priority, while equality and hashCode depend only on name. copyInto copies every field one by
 * one, and all of them are strings or primitives.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class AdItem implements Serializable, Comparable {
    public String name = "";
    public String subtitle = "";
    public int kind = 0;
    public String imageUrl = "";
    public boolean pinned = false;
    public String link = "";
    public String description = "";
    public int rank = 0;
    public int clicks = 0;
    public String tag = "";
    public boolean hidden = false;
    public int priority = 1;
    public boolean locked = false;
    public String extra = "";
    public String brand = "qianchiad";
    public String version = "";

    public static void copyInto(AdItem source, AdItem target) {
        target.name = source.name;
        target.subtitle = source.subtitle;
        target.kind = source.kind;
        target.imageUrl = source.imageUrl;
        target.pinned = source.pinned;
        target.link = source.link;
        target.description = source.description;
        target.rank = source.rank;
        target.clicks = source.clicks;
        target.tag = source.tag;
        target.hidden = source.hidden;
        target.priority = source.priority;
        target.locked = source.locked;
        target.extra = source.extra;
        target.brand = source.brand;
        target.version = source.version;
    }

    /**
     * Higher priority sorts first. An item with priority 5 returns -1 against one with priority 1,
     * so sorting puts it ahead.
     */
    public int compareByPriority(AdItem other) {
        return priority > other.priority ? -1 : priority < other.priority ? 1 : 0;
    }

    /**
     * Ordering uses only priority, while equality uses only name. Two items with the same priority
     * and different names compare as 0 without being equal.
     */
    @Override
    public int compareTo(Object another) {
        return compareByPriority((AdItem) another);
    }

    @Override
    public int hashCode() {
        // Only name contributes, matching equals. A null name hashes to 31 and a non-null name to
        // 31 plus its hash.
        int hash = 1;
        hash = 31 * hash + (name == null ? 0 : name.hashCode());
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (this.getClass() != object.getClass()) return false;
        AdItem other = (AdItem) object;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

}
