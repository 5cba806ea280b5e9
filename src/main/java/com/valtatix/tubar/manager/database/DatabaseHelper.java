/*
 * Owns the app's SQLite schema through SQLiteOpenHelper and hands it out as one shared instance.
 * onCreate builds a fresh database from TableSchema's statements, then adds the two ad tables
 * built from TableDefinition subclasses. onUpgrade brings a database at version 313 to 321 forward
 * by chaining the private step methods in a fixed order. That order is: rebuild DayPic and add its
 * downloaded column, rebuild EnlargeAd, rebuild OfflinePics and add its url, bar and statistic
 * columns, then create OfflinePics_new and the ad tables. The column-adding steps assume each
 * table is in the shape the earlier steps leave it.
 */
package com.valtatix.tubar.manager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set lazily by getInstance and kept for the life of the process; every later call returns
     * this same object.
     */
    private static DatabaseHelper instance;

    /**
     * 322 is the schema version that SQLiteOpenHelper compares with the one stored in the file. A
     * stored 0, as in a new file, leads to onCreate, and a lower stored version leads to
     * onUpgrade.
     */
    private DatabaseHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "QCPictureForAndroid.db", factory, 322);
    }

    /**
     * Synchronized so that two threads cannot build two helpers. The context of the first call is
     * the one kept, and contexts passed to later calls are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context,
                    "QCPictureForAndroid.db", null, 322);

        return instance;
    }

    /**
     * Drops DayPic with all its rows and recreates it without the downloaded column, so on
     * upgrades to 315 and later addDayPicDownloaded must follow it.
     */
    private void recreateDayPicTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS DayPic");
        db.execSQL("CREATE TABLE DayPic ("
                + "local_id integer primary key autoincrement,"
                + "action integer,"
                + "display_date text,"
                + "url text,"
                + "token_id text,"
                + "json_data text,"
                + "timestamp integer)"
                + ";");
    }

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so this may run only on a DayPic
     * that lacks downloaded. Rows already in the table read 0 through the default.
     */
    private void addDayPicDownloaded(SQLiteDatabase db){
        StringBuffer sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("DayPic")
                .append(" ADD COLUMN ")
                .append("downloaded")
                .append(" integer DEFAULT 0;");
        db.execSQL(sb.toString());
    }

    /**
     * Drops EnlargeAd and recreates it with the same columns TableSchema uses, so no column step
     * follows this rebuild.
     */
    private void recreateEnlargeAdTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS EnlargeAd");
        db.execSQL("CREATE TABLE EnlargeAd ("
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
                + ";");
    }

    /**
     * Recreates OfflinePics with only four columns. addOfflinePicsUrl, addOfflinePicsBarColumns
     * and addOfflinePicsStatColumns then add the other eight to reach TableSchema's shape.
     */
    private void recreateOfflinePicsTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS OfflinePics");
        db.execSQL("CREATE TABLE OfflinePics ("
                + "local_id integer primary key autoincrement,"
                + "json text,"
                + "token_id text,"
                + "downloaded integer DEFAULT 0)"
                + ";");
    }

    /**
     * The new url column has no default, so rows already in OfflinePics read NULL there.
     */
    private void addOfflinePicsUrl(SQLiteDatabase db){
        StringBuffer sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("url")
                .append(" text;");
        db.execSQL(sb.toString());
    }

    /**
     * SQLite's ALTER TABLE adds one column per statement, so the four bar columns take four
     * separate statements, each built in a fresh StringBuffer.
     */
    private void addOfflinePicsBarColumns(SQLiteDatabase db){
        StringBuffer sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("bar_name")
                .append(" text;");
        db.execSQL(sb.toString());

        sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("bar_profile_image")
                .append(" text;");
        db.execSQL(sb.toString());

        sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("bar_id")
                .append(" text;");
        db.execSQL(sb.toString());

        sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("user_id")
                .append(" text;");
        db.execSQL(sb.toString());
    }

    /**
     * The two counters get no default, so existing rows read NULL in them, while is_like gets
     * DEFAULT 0 so existing rows read 0.
     */
    private void addOfflinePicsStatColumns(SQLiteDatabase db){
        StringBuffer sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("browse_count")
                .append(" integer;");
        db.execSQL(sb.toString());

        sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("play_count")
                .append(" integer;");
        db.execSQL(sb.toString());

        sb=new StringBuffer();
        sb.append("ALTER TABLE ")
                .append("OfflinePics")
                .append(" ADD COLUMN ")
                .append("is_like")
                .append(" integer DEFAULT 0;");
        db.execSQL(sb.toString());
    }

    /**
     * A plain CREATE with no DROP before it, so SQLite rejects it when OfflinePics_new already
     * exists. Its columns match TableSchema's definition.
     */
    private void createOfflinePicsNewTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE OfflinePics_new ("
                + "local_id integer primary key autoincrement,"
                + "json text)"
                + ";");
    }

    /**
     * Builds AdTable's table and adStatistics from their column maps. The same two statements end
     * onCreate, so fresh and upgraded databases get the same ad tables.
     */
    private void createAdTables(SQLiteDatabase db) {
        db.execSQL(AdTable.create().createSql());

        db.execSQL(AdStatisticsTable.create().createSql());
    }

    /**
     * Drops every name in TableSchema.tableNames before creating, so a leftover table with one of
     * those names cannot make a CREATE fail. The two ad tables are not in that list and are
     * created without a drop.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // drop tables
        for(String table : TableSchema.tableNames)
            db.execSQL("DROP TABLE IF EXISTS " + table);

        // create tables
        for (String sql : TableSchema.createStatements)
            db.execSQL(sql);

        // create ad tables
        db.execSQL(AdTable.create().createSql());

        db.execSQL(AdStatisticsTable.create().createSql());
    }
    

    /**
     * For targets 314 to 320, each oldVersion branch applies the steps between the two versions in
     * order; e.g. 316 to 319 rebuilds OfflinePics, then adds url, then the bar columns. Targets
     * 321 and 322 take the steps up to 320 first, then create OfflinePics_new and, for 322, the ad
     * tables. A version pair not listed leaves the schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The ifs under each oldVersion are independent rather than else-if, so for a given target
        // every matching block runs in the order written.
        if(313 == oldVersion) {
            if (314 == newVersion) {
                recreateDayPicTable(db);
            }

            if (315 == newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
            }

            if (316 == newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
            }

            if (317 == newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
            }

            if (318 == newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
            }

            if (319 == newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
            }

            // This block also matches every target above 319. For example, 313 to 322 runs all
            // seven steps here, then creates OfflinePics_new and the ad tables below. A target
            // above 322 gets only this block.
            if (320 <= newVersion) {
                recreateDayPicTable(db);
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                // A target of exactly 321 takes this block. 322 creates the table in its own
                // block, so the table is made once for either target.
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(314 == oldVersion) {
            if (315 == newVersion) {
                addDayPicDownloaded(db);
            }

            if (316 == newVersion) {
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
            }

            if (317 == newVersion) {
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
            }

            if (318 == newVersion) {
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
            }

            if (319 == newVersion) {
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
            }

            if (320 <= newVersion) {
                addDayPicDownloaded(db);
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(315 == oldVersion){
            if (316 == newVersion) {
                recreateEnlargeAdTable(db);
            }

            if (317 == newVersion) {
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
            }

            if (318 == newVersion) {
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
            }

            if (319 == newVersion) {
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
            }

            if (320 <= newVersion) {
                recreateEnlargeAdTable(db);
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(316 == oldVersion){
            if (317 == newVersion) {
                recreateOfflinePicsTable(db);
            }

            if (318 == newVersion) {
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
            }

            if (319 == newVersion) {
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
            }

            if (320 <= newVersion) {
                recreateOfflinePicsTable(db);
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(317 == oldVersion){
            if (318 == newVersion) {
                addOfflinePicsUrl(db);
            }

            if (319 == newVersion) {
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
            }

            if (320 <= newVersion) {
                addOfflinePicsUrl(db);
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(318 == oldVersion){
            if (319 == newVersion) {
                addOfflinePicsBarColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }

            if (320 <= newVersion) {
                addOfflinePicsBarColumns(db);
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(319 == oldVersion){
            if (320 <= newVersion) {
                addOfflinePicsStatColumns(db);
            }

            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(320 == oldVersion){
            if (321 == newVersion) {
                createOfflinePicsNewTable(db);
            }
            if (322 == newVersion) {
                createOfflinePicsNewTable(db);
                createAdTables(db);
            }
        }else if(321 == oldVersion){
            if (322 == newVersion) {
                createAdTables(db);
            }
        }

    }

}
