/*
 * Supplies the table name and a static map from column name to SQL type for the TableDefinition
 * base class.
 */
package com.valtatix.tubar.manager.database;

import java.util.HashMap;
import java.util.Map;

public class AdTable extends TableDefinition {
    /**
     * Filled once by the static block and shared by every instance; a HashMap keeps no column
     * order.
     */
    private static final Map columns = new HashMap();

    public static AdTable create() {
        return new AdTable();
    }

    static {
        // _id is the autoincrement key; start_time and end_time are text that CacheManager
        // compares with its yyyyMMdd strings from today().
        columns.put("_id", "integer primary key autoincrement");
        columns.put("ad_id", "text");
        columns.put("ad_type", "integer");
        columns.put("pic_url", "text");
        columns.put("pic_type", "text");
        columns.put("weight", "integer");
        columns.put("title", "text");
        columns.put("button_text", "text");
        columns.put("action_url", "text");
        columns.put("action", "text");
        columns.put("start_time", "text");
        columns.put("end_time", "text");
        columns.put("duration", "integer");

    }

    @Override
    public String tableName() {
        return "tubarAd";
    }

    @Override
    protected Map columns() {
        return columns;
    }


}
