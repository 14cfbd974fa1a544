/*
 * Stores serialized bookmarks in bookmark_table through the shared connection from DatabaseHelper
 * and reads them back as lists of BusinessObject. An insert writes the serialized text, an integer
 * type and SQLite's current time stamp, and a delete matches on bookmark_id inside a transaction.
 * Both readers first run a probe query to inspect the table's columns and then run the real query.
 * They deserialize each bookmark_item with Serializer and skip rows that come back null. On
 * SQLiteException the readers log the error and return whatever rows were collected before the
 * failure.
 */
package com.sybezo.tvtimes.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;

import java.util.ArrayList;

public class BookmarkDatabase extends DatabaseHelper {

    public BookmarkDatabase(Context context){
        super(context);
    }


    /**
     * Bind order decides the columns: entityTypeText goes to bookmark_id, serializedBookmark to
     * bookmark_item and entityId to bookmark_string. entityType is written into the SQL text as a
     * number. A null serializedBookmark or entityId is stored as the text "null", because
     * String.valueOf turns a null reference into that word.
     */
    public final void insertBookmark(String serializedBookmark, String entityId, String entityTypeText, int entityType) {
        SQLiteDatabase database = getDatabase();

        database.execSQL("INSERT INTO bookmark_table" +
                "(bookmark_id, bookmark_item, " +
                "bookmark_string, bookmark_type, bookmark_time_stamp) " +
                "VALUES(?,?,?," + entityType + ",CURRENT_TIMESTAMP)",
                new Object[]{entityTypeText, String.valueOf(serializedBookmark), String.valueOf(entityId)});
    }

    /**
     * Removes the row whose bookmark_id equals the given text, and a value that matches nothing
     * deletes nothing. endTransaction runs in finally so the transaction is always closed. If
     * delete throws before setTransactionSuccessful, that end rolls the delete back.
     */
    public final void deleteBookmark(String entityTypeText) {
        SQLiteDatabase database = null;
        try {
            database = getDatabase();
            database.beginTransaction();
            database.delete("bookmark_table", "bookmark_id=?", new String[]{entityTypeText});
            database.setTransactionSuccessful();
        } catch (SQLiteException ex) {
        } finally {
            assert database != null;
            if (database != null)
                database.endTransaction();
        }
    }


    /**
     * Returns every bookmark that deserializes, newest first when the table can be ordered by time
     * stamp, and an empty list for an empty table.
     */
    public final ArrayList<BusinessObject> getBookmarks(){
        SQLiteDatabase database = getDatabase();
        ArrayList<BusinessObject> bookmarks = new ArrayList<BusinessObject>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM bookmark_table", null);
            // Order by time stamp only when the table has that column.
            String selectQuery;
            if (cursor.getColumnIndex("bookmark_time_stamp") == -1)
                selectQuery = "SELECT * FROM bookmark_table";
            else
                selectQuery = "SELECT * FROM bookmark_table ORDER BY bookmark_time_stamp DESC";
            // The probe cursor is closed before the variable is reused, so only the second cursor
            // is left for the finally block to close.
            cursor.close();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A row whose item deserializes to null is dropped, so the list can be shorter
                    // than the table.
                    BusinessObject businessObject = (BusinessObject) Serializer.deserializeBookmark(cursor.getString(cursor
                            .getColumnIndex("bookmark_item")));
                    if (businessObject != null)
                        bookmarks.add(businessObject);
                    cursor.moveToNext();
                }
            }
        } catch (SQLiteException ex) {
            Log.e("BookmarkDatabase", "ex " + ex.toString(), ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bookmarks;
    }

    /**
     * Follows the same steps as getBookmarks, with bookmarkType added to the WHERE clause as a
     * number. Rows left at the column default of -1 match only a call with -1.
     */
    public final ArrayList<BusinessObject> getBookmarksByType(int bookmarkType){
        SQLiteDatabase database = getDatabase();
        ArrayList<BusinessObject> bookmarks = new ArrayList<BusinessObject>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM bookmark_table", null);
            // Order by time stamp only when the table has that column.
            String selectQuery;
            if (cursor.getColumnIndex("bookmark_time_stamp") == -1)
                selectQuery = "SELECT * FROM bookmark_table WHERE bookmark_type = " + bookmarkType;
            else
                selectQuery = "SELECT * FROM bookmark_table WHERE bookmark_type = " + bookmarkType + " ORDER BY bookmark_time_stamp DESC";
            cursor.close();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    BusinessObject businessObject = (BusinessObject) Serializer.deserializeBookmark(cursor.getString(cursor
                            .getColumnIndex("bookmark_item")));
                    if (businessObject != null)
                        bookmarks.add(businessObject);
                    cursor.moveToNext();
                }
            }
        } catch (SQLiteException ex) {
            Log.e("BookmarkDatabase", "ex " + ex.toString(), ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bookmarks;
    }

}
