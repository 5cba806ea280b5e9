package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * Holds one ad source: its type (BUILTIN by default), name, logo, share text, URL, a position, a
 * schedule and a priority starting at -1.
 */
public class AdSource implements Serializable {
    public AdSourceType sourceType = AdSourceType.BUILTIN;
    public String name = "";
    public String logo = "";
    public UserInfo position;
    public AudioInfo schedule;
    public int priority = -1;
    public String url = "";
    public String shareText = "";
}
