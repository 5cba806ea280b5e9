package com.valtatix.tubar.sdk.sina.result;

import com.valtatix.tubar.sdk.sina.model.WeiboStatus;

import java.util.ArrayList;

/**
 * One page of a user timeline: its statuses and the total number the user has. Empty until
 * filled.
 */
public class StatusesResult {
    public ArrayList<WeiboStatus> items = new ArrayList<WeiboStatus>();
    public int total = 0;
}
