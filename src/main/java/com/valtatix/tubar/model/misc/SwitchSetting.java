package com.valtatix.tubar.model.misc;

import com.valtatix.tubar.model.AdSource;

/**
 * A comment row as the picture screen lists it: a loaded comment copied from AdSource, or a draft
 * the user has just written. The comment's own data are AdSource's fields (name is its id, logo
 * its text, url its creation time, position its writer, schedule its voice clip); the fields here
 * are the row's and the draft's own.
 */
public class SwitchSetting extends AdSource {
    public int level;
    public int replyCount;
    public boolean visible = true;
    public String replyToId = "";
    public String userId = "";
}
