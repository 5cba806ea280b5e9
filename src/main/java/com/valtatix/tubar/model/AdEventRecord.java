package com.valtatix.tubar.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * Holds one ad event row: ad id, type, name, event name and count. It is built from a Cursor row
 * and written back with toContentValues. The columns are fixed strings matching the table, so
 * renaming a column requires changing both directions.
 */
public class AdEventRecord implements Serializable {
    public String adId = "";
    public int adType = -1;
    public String adName = "";
    public String eventName = "";
    public int count = -1;

    public int rowId;


    public AdEventRecord() {

    }

    /**
     * The cursor must be positioned on a row that has every named column, including "_id".
     */
    public AdEventRecord(Cursor cursor) {
        rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        adId = cursor.getString(cursor.getColumnIndex("ad_id"));
        adType = cursor.getInt(cursor.getColumnIndex("ad_type"));
        adName = cursor.getString(cursor.getColumnIndex("ad_name"));
        count = cursor.getInt(cursor.getColumnIndex("count"));
        eventName = cursor.getString(cursor.getColumnIndex("event_name"));
    }


    /**
     * rowId is not written, so these values describe the row's content without its key.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ad_id", adId);
        values.put("ad_type", adType);
        values.put("ad_name", adName);
        values.put("count", count);
        values.put("event_name", eventName);
        return values;
    }

}
