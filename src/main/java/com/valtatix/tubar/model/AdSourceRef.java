package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * Points to an item at a source by type and id. copyInto copies both fields into an existing
 * target.
 */
public class AdSourceRef implements Serializable {

    public AdSourceType sourceType = AdSourceType.BUILTIN;
    public String sourceId;

    public static void copyInto(AdSourceRef source, AdSourceRef target) {
        target.sourceId = source.sourceId;
        target.sourceType = source.sourceType;
    }
}
