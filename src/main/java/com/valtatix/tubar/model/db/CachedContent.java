package com.valtatix.tubar.model.db;

import com.valtatix.tubar.manager.database.TableName;

/**
 * One row of the CachedContent table: a request key and the raw reply stored for it. Mapped by
 * EntityMapper through its public fields, which are named after the columns.
 */
@TableName(tableName = "CachedContent")
public class CachedContent {
    public String request;
    public String response;
}
