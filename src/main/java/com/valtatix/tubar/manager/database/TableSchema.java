/*
 * Fixed table list and CREATE statements for a fresh database. DatabaseHelper.onCreate drops every
 * name in tableNames, then runs createStatements in array order. The ad tables are not listed
 * here; onCreate builds them separately.
 */
package com.valtatix.tubar.manager.database;

/**
 * 系统中所有表的定义
 */
public interface TableSchema {
    /**
     * 系统中所有的表名定义
     */
    public static final String[] tableNames = {
            "CachedContent",
            "CachedMessage",
            "DayPic",
            "EnlargeAd",
            "OfflinePics",
            "OfflinePics_new"
    };

    /**
     * Order matters: the unique index on CachedContent.request must come after its table, and it
     * makes an insert with a repeated request fail. Dropping a table also drops its index, so
     * request_idx needs no entry in tableNames. DayPic, EnlargeAd and OfflinePics list the same
     * column names that onUpgrade reaches step by step, so new and upgraded databases share those
     * columns. A column added here therefore needs a matching upgrade step.
     */
    public static final String[] createStatements = {
            "CREATE TABLE CachedContent ("
                    + "local_id integer primary key autoincrement,"
                    + "request text,"
                    + "response text,"
                    + "timestamp integer)"
                    + ";",
            "CREATE UNIQUE INDEX request_idx ON CachedContent(request)"
                    + ";",

            "CREATE TABLE CachedMessage ("
                    + "local_id integer primary key autoincrement,"
                    + "action integer,"
                    + "json_data text,"
                    + "timestamp integer)"
                    + ";",
            "CREATE TABLE DayPic ("
                    + "local_id integer primary key autoincrement,"
                    + "action integer,"
                    + "display_date text,"
                    + "url text,"
                    + "token_id text,"
                    + "downloaded integer,"
                    + "json_data text,"
                    + "timestamp integer)"
                    + ";",
            "CREATE TABLE EnlargeAd ("
                    + "local_id integer primary key autoincrement,"
                    + "action integer,"
                    + "url text,"
                    + "web_url text,"
                    + "button_text text,"
                    + "start_time text,"
                    + "end_time text,"
                    + "display_seq integer,"
                    + "isrepeat integer DEFAULT 0,"
                    + "title text,"
                    + "discription text,"
                    + "downloaded integer DEFAULT 0,"
                    + "id text,"
                    + "user_id text,"
                    + "display_count integer DEFAULT 0,"
                    + "platform text)"
                    + ";",
            "CREATE TABLE OfflinePics ("
                    + "local_id integer primary key autoincrement,"
                    + "json text,"
                    + "token_id text,"
                    + "url text,"
                    + "bar_name text,"
                    + "bar_profile_image text,"
                    + "bar_id text,"
                    + "browse_count integer,"
                    + "play_count integer,"
                    + "user_id text,"
                    + "is_like integer DEFAULT 0,"
                    + "downloaded integer DEFAULT 0)"
                    + ";",

            "CREATE TABLE OfflinePics_new ("
                    + "local_id integer primary key autoincrement,"
                    + "json text)"
                    + ";",

    };
}
