/*
 * Keeps one shared SQLite helper that creates and migrates the tables for cached feed responses,
 * bookmarks and read ids. getInstance builds the helper once, and the DBContentProvider calls
 * reach the database only through getReadableDB and getWritableDB, which cache their handles until
 * closeDatabase clears them. onCreate runs the three CREATE TABLE IF NOT EXISTS statements and
 * then patches the bookmark table with any columns it lacks. On any version change only the feed
 * table is dropped before onCreate runs again, so bookmarks and read ids are kept across versions.
 */
package com.library.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * 
 * Base database helper allows caching api responses across the app in Sqlite DB.
 * 
 * 
 */
public class BaseDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "TOI_DB";
	/**
	 * Any change to this number makes SQLiteOpenHelper call onUpgrade or onDowngrade on the next
	 * open, and both of them rebuild only the feed table.
	 */
	private static final int DB_VERSION = 25;
	private static final String TAG = "TOI_DATABASE";
	/**
	 * Process-wide singleton that getInstance creates lazily under the class lock.
	 */
	private static BaseDBHelper INSTANCE = null;
	/**
	 * Static handle used only by getDB; it is kept apart from the two per-instance handles, so
	 * closeDatabase does not reset it.
	 */
	private static SQLiteDatabase mDB;
    private volatile SQLiteDatabase writableDatabase;
    private volatile SQLiteDatabase readableDatabase;

	public BaseDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Only the first caller's context builds the helper; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized BaseDBHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new BaseDBHelper(context);
		}
		return INSTANCE;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		createFeedTable(sqLiteDatabase);
		createBookMarkTable(sqLiteDatabase);
        createReadTable(sqLiteDatabase);
        addBookmarksExtraColumns(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// Dropping only the feed cache leaves the bookmark and read tables in place, so onCreate's
		// IF NOT EXISTS skips them and then adds any bookmark columns they lack.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS feed_table");
		onCreate(sqLiteDatabase);
	}

	@Override
	public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS feed_table");
		onCreate(sqLiteDatabase);
	}

	/**
	 * Unlike the two methods below, this one also reopens the handle when it has been closed, not
	 * only when it is null.
	 */
	public synchronized SQLiteDatabase getDB() {
		if (mDB == null || !mDB.isOpen()) {
			mDB = this.getWritableDatabase();
		}
		return mDB;
	}

    public synchronized SQLiteDatabase getReadableDB() {
        if (readableDatabase == null) {
            readableDatabase = this.getReadableDatabase();
        }
        return readableDatabase;
    }

    /**
     * There is no isOpen check, so a handle closed elsewhere is returned as it is; closeDatabase
     * nulls the field so that the next call opens a new one.
     */
    public synchronized SQLiteDatabase getWritableDB() {
        if (writableDatabase == null) {
            writableDatabase = this.getWritableDatabase();
        }
        return writableDatabase;
    }

    /**
     * The isOpen guards stop an already closed handle from being closed a second time, and nulling
     * both fields afterwards forces the getters to reopen them.
     */
    public synchronized void closeDatabase() {
        if (!(readableDatabase == null || !readableDatabase.isOpen())) {
            readableDatabase.close();
        }
        if (!(writableDatabase == null || !writableDatabase.isOpen())) {
            writableDatabase.close();
        }
        writableDatabase = null;
        readableDatabase = null;
    }

    /**
     * Adds the bookmark columns missing from tables created by older schemas.
     */
    private void addBookmarksExtraColumns(SQLiteDatabase sqLiteDatabase) {
        // LIMIT 1 is enough, because the cursor's column names come from the query itself, even
        // when the table has no rows.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM bookmark_table LIMIT 1", null);
        String bookMarkTimeStamp = null;

        // On a fresh install createBookMarkTable already adds the time stamp column, so only
        // bookmark_string and bookmark_type are added here; an older table may lack all three.
        if (c.getColumnIndex(DBContent.BookMarkColumns.COL_BMARK_TIME_STAMP) == -1) {
            bookMarkTimeStamp = "ALTER TABLE bookmark_table ADD " + "'"
                    + DBContent.BookMarkColumns.COL_BMARK_TIME_STAMP + "'" + " DATETIME";
        }

        String bookMarkString = null;
        if (c.getColumnIndex(DBContent.BookMarkColumns.COL_BMARK_STRING) == -1) {
            bookMarkString = "ALTER TABLE bookmark_table ADD " + "'"
                    + DBContent.BookMarkColumns.COL_BMARK_STRING + "'" + " TEXT";
        }

        String bookmarkTypes = null;
        if (c.getColumnIndex(DBContent.BookMarkColumns.COL_BMARK_TYPE) == -1) {
            bookmarkTypes = "ALTER TABLE bookmark_table ADD " + "'"
                    + DBContent.BookMarkColumns.COL_BMARK_TYPE + "'" + " INTEGER NOT NULL DEFAULT (-1)";
        }

        // A null statement means that its column already exists and executeQuery skips it; a
        // failed ALTER is only logged, so the later statements still run.
        executeQuery(sqLiteDatabase, bookMarkTimeStamp);
        executeQuery(sqLiteDatabase, bookMarkString);
        executeQuery(sqLiteDatabase, bookmarkTypes);

        // The probe cursor stays open until the ALTER statements are done and is closed only here.
        if (!c.isClosed()) {
            c.close();
        }
    }

    private void executeQuery(SQLiteDatabase database, String query) {
        try {
            if (!TextUtils.isEmpty(query)) {
                database.execSQL(query);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

	private void createFeedTable(SQLiteDatabase sqLiteDatabase) {
		StringBuilder query = new StringBuilder();
		query.append("CREATE TABLE IF NOT EXISTS ");
		query.append(DBContent.FeedColumns.TABLE_NAME);
		query.append(" (");
		query.append(DBContent.FeedColumns.COL_FEED_ID).append(" INTEGER PRIMARY KEY");
		query.append(" , ");
		// A second insert with the same URL replaces the existing row, so each URL keeps only its
		// latest response.
		query.append(DBContent.FeedColumns.COL_FEED_URL).append(" TEXT UNIQUE ON CONFLICT REPLACE");
		query.append(", ");
		query.append(DBContent.FeedColumns.COL_FEED_CONTENT).append(" TEXT");
		query.append(", ");
		query.append(DBContent.FeedColumns.FEED_TIME_STAMP).append(" TEXT");
        query.append(", ");
        query.append(DBContent.FeedColumns.USER_TYPE).append(" INTEGER");
		query.append(")");
		sqLiteDatabase.execSQL(query.toString());
	}

	private void createBookMarkTable(SQLiteDatabase sqLiteDatabase) {
		StringBuilder query = new StringBuilder();
		query.append("CREATE TABLE IF NOT EXISTS ");
		query.append(DBContent.BookMarkColumns.TABLE_NAME);
		query.append(" (");
		query.append(DBContent.BookMarkColumns.COL_BMARK_ID).append(" INTEGER PRIMARY KEY");
		query.append(" , ");
		query.append(DBContent.BookMarkColumns.COL_BMARK_ITEM).append(" TEXT");
		query.append(" , ");
		// Rows inserted without a time stamp get the current time, which is what the newest-first
		// ordering in DBContent sorts on.
		query.append(DBContent.BookMarkColumns.COL_BMARK_TIME_STAMP).append(" DATETIME DEFAULT CURRENT_TIMESTAMP ");
		query.append(")");
		sqLiteDatabase.execSQL(query.toString());
	}

    private void createReadTable(SQLiteDatabase sqLiteDatabase) {
        StringBuilder query = new StringBuilder();
        query.append("CREATE TABLE IF NOT EXISTS ");
        query.append(DBContent.ReadColumns.TABLE_NAME);
        query.append(" (");
        // The table holds ids only, stored as an INTEGER PRIMARY KEY.
        query.append(DBContent.ReadColumns.COL_READ_ID).append(" INTEGER PRIMARY KEY ");
        query.append(")");
        sqLiteDatabase.execSQL(query.toString());
    }
}
