/*
 * Holds the display and behavior settings of one ad, with an optional ActionTarget. copyInto
 * copies most fields and gives the copy its own ActionTarget. The brand defaults to "qianchi" and
 * the version to 1.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class AdDetail implements Serializable {
    public ActionTarget target;
    public String headline = "";
    public String body = "";
    public boolean showBanner = false;
    public int sortOrder = 0;
    public boolean autoplay = false;
    public int duration = 0;
    public int layout = 0;
    public boolean closable = false;
    public String brand = "qianchi";
    public String deepLink = "";
    public String icon = "";
    public String cover = "";
    public String shareUrl = "";
    public String source = "";
    public String remark = "";
    public String feedPicture = "";
    public boolean vip = false;
    public int version = 1;

    public static void copyInto(AdDetail source, AdDetail target) {
        target.headline = source.headline;
        target.body = source.body;
        target.showBanner = source.showBanner;
        target.sortOrder = source.sortOrder;
        target.autoplay = source.autoplay;
        target.duration = source.duration;
        target.layout = source.layout;
        target.closable = source.closable;
        target.brand = source.brand;
        target.deepLink = source.deepLink;
        target.icon = source.icon;
        target.cover = source.cover;
        target.shareUrl = source.shareUrl;
        // A new ActionTarget is made only when the source has one. If the source's target is null,
        // the destination keeps whatever target it already had.
        if(source.target!=null) {
        	target.target = new ActionTarget();
        	ActionTarget.copyInto(source.target, target.target);
        }
        // remark, feedPicture and vip are not copied here, so the destination keeps its own values
        // for them.
        target.source = source.source;
        target.version = source.version;
    }
}
