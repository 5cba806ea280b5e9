/*
 * Holds one ad row: ids, picture, weight, title, button text, action, start and end times, and
 * duration. The Cursor constructor reads the row by column name, and toContentValues writes the
 * same columns back. The numeric fields default to -1 and the strings to empty until a row is
 * read.
 */
package com.valtatix.tubar.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class AdRecord implements Serializable {
    public int id;
    public String adId = "";
    public int adType = -1;
    public String picUrl = "";
    public String picType = "";
    public int weight = -1;
    public String title = "";
    public String buttonText = "";
    public String actionUrl = "";
    public String action = "";
    public String startTime = "";
    public String endTime = "";
    public int duration = -1;

    public AdRecord() {

    }

    /**
     * The cursor must be positioned on a row containing every named column, including "_id". Times
     * are kept as the stored strings and are not parsed.
     */
    public AdRecord(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        adId = cursor.getString(cursor.getColumnIndex("ad_id"));
        adType = cursor.getInt(cursor.getColumnIndex("ad_type"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        picUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
        picType = cursor.getString(cursor.getColumnIndex("pic_type"));
        weight = cursor.getInt(cursor.getColumnIndex("weight"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        buttonText = cursor.getString(cursor.getColumnIndex("button_text"));
        actionUrl = cursor.getString(cursor.getColumnIndex("action_url"));
        action = cursor.getString(cursor.getColumnIndex("action"));
        startTime = cursor.getString(cursor.getColumnIndex("start_time"));
        endTime = cursor.getString(cursor.getColumnIndex("end_time"));
        duration = cursor.getInt(cursor.getColumnIndex("duration"));

    }


    /**
     * id is not written, so only the content columns are produced. start_time and end_time go out
     * as the same strings they were read as.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ad_id", adId);
        values.put("ad_type", adType);
        values.put("pic_url", picUrl);
        values.put("pic_type", picType);
        values.put("weight", weight);
        values.put("title", title);
        values.put("button_text", buttonText);
        values.put("action_url", actionUrl);
        values.put("action", action);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        values.put("duration", duration);
        return values;
    }

}
