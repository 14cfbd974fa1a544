/*
 * Opens the app's single SQLite file at schema version 1, defines its five tables, and keeps one
 * writable connection in a static field that every subclass reaches through getDatabase.
 */
package com.sybezo.tvtimes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    protected DatabaseHelper(Context context) {
        super(context, "Times_TV_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so after feed_table is dropped onUpgrade and
        // onDowngrade can call this and only that missing table is recreated.
        db.execSQL("CREATE TABLE IF NOT EXISTS my_watchlist_table (request_id INTEGER PRIMARY KEY, channel_id TEXT, channel_display_name TEXT, programme_id TEXT, programme_name TEXT, start_time TEXT, image_file_path TEXT, subgenre TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS reminder_table (request_id INTEGER PRIMARY KEY, channel_id TEXT, channel_display_name TEXT, programme_id TEXT, programme_name TEXT, start_time TEXT, image_file_path TEXT, subgenre TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS feed_table (feed_id INTEGER PRIMARY KEY, feed_url TEXT UNIQUE ON CONFLICT REPLACE, feed_content TEXT, feed_time_stamp TEXT, feed_user_type INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmark_table (bookmark_id INTEGER PRIMARY KEY, bookmark_item TEXT, bookmark_time_stamp DATETIME DEFAULT CURRENT_TIMESTAMP, bookmark_string TEXT, bookmark_type INTEGER NOT NULL DEFAULT (-1) )");
        db.execSQL("CREATE TABLE IF NOT EXISTS read_table (read_id INTEGER PRIMARY KEY )");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Only the feed table is rebuilt; the other tables are kept.
        db.execSQL("DROP TABLE IF EXISTS feed_table");
        onCreate(db);
    }
       /**
        * Mirrors onUpgrade, so moving to a lower version also clears feed_table instead of hitting
        * SQLiteOpenHelper's default downgrade failure.
        */
       @Override
       public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
           db.execSQL("DROP TABLE IF EXISTS feed_table");
           onCreate(db);
       }

    /**
     * Static, so a BookmarkDatabase and a ReminderDatabase share one connection rather than each
     * holding its own.
     */
    private static SQLiteDatabase sharedDatabase;

    // One writable database shared by all helpers, reopened when closed.
    protected final synchronized SQLiteDatabase getDatabase() {
        // The method lock only covers one helper object, while the class lock also stops two
        // different helper objects from opening the database at the same time.
        synchronized (DatabaseHelper.class) {
            if (sharedDatabase == null || !sharedDatabase.isOpen()) {
                sharedDatabase = getWritableDatabase();
            }
            return sharedDatabase;
        }
    }

}
