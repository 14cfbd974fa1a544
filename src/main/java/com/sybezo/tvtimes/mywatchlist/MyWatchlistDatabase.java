/*
 * Keeps watchlist programmes in the SQLite table my_watchlist_table, one row per programme, keyed
 * by the request_id column, which is also the request code of that programme's alarm. One instance
 * on the application context is shared through getInstance. insertAll writes rows, getAll reads
 * back only request codes and start times for alarm scheduling, getByRequestCode loads one full
 * row, and the delete methods remove one code or every row. Each method catches and prints its own
 * exceptions, so callers never see a failure; reads then return an empty item or list.
 */
package com.sybezo.tvtimes.mywatchlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybezo.tvtimes.db.DatabaseHelper;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

public class MyWatchlistDatabase extends DatabaseHelper {

    /**
     * Kept for the life of the process; using the application context keeps it from pinning an
     * Activity.
     */
    private static MyWatchlistDatabase instance;

    private static final String tag = MyWatchlistDatabase.class.getSimpleName();

    private MyWatchlistDatabase(Context context) {
        super(context);
    }

    public static MyWatchlistDatabase getInstance(Context context) {
        // Empty branch: an existing instance is returned as is and the context argument is
        // ignored.
        if (instance != null) {
        } else {
            instance = new MyWatchlistDatabase(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Inserts row by row with no transaction, so an exception stops the loop with earlier rows
     * already stored; a null list throws and is caught the same way.
     */
    public final void insertAll(ArrayList<ProgrammeItem> list) {
        try {
            ContentValues contentValues;
            SQLiteDatabase database = getDatabase();
            for (ProgrammeItem pi : list) {

                contentValues = new ContentValues();
                // request_id is the value that deleteByRequestCode and getByRequestCode match, and
                // the request code of the item's PendingIntent.
                contentValues.put("request_id", pi.getAlarmRequestCode());
                contentValues.put("channel_id", pi.getChannelid());
                contentValues.put("channel_display_name", pi.getChanneldisplayname());
                contentValues.put("programme_id", pi.getProgramid());
                contentValues.put("programme_name", pi.getProgrammename());
                contentValues.put("start_time", pi.getStarttime());
                contentValues.put("image_file_path", pi.getImagefilepath());
                contentValues.put("subgenre", pi.getSubgenre());

                database.insert("my_watchlist_table",
                        null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteByRequestCode(int requestCode) {
        try {
            SQLiteDatabase database = getDatabase();
            // The int code is passed as a string selection argument; every row with that
            // request_id is removed.
            database.delete("my_watchlist_table",
                    "request_id=?", new String[]{String.valueOf(requestCode)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteAll() {
        try {
            SQLiteDatabase database = getDatabase();
            // A null where clause deletes every row in the table.
            database.delete("my_watchlist_table", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ProgrammeItem getByRequestCode(int requestCode) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        // Created up front so the method never returns null: with no matching row or after an
        // error the caller gets an empty item.
        ProgrammeItem programItem = new ProgrammeItem();
        try {
            database = getDatabase();

            cursor = database.query("my_watchlist_table",
                    null,
                    "request_id=?",
                    new String[]{String.valueOf(requestCode)},
                    null, null, null);
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToFirst()) {
                programItem.setAlarmRequestCode(cursor.getInt(cursor.getColumnIndex("request_id")));
                programItem.setChannelid(cursor.getString(cursor.getColumnIndex("channel_id")));
                programItem.setChanneldisplayname(cursor.getString(cursor.getColumnIndex("channel_display_name")));
                programItem.setProgramid(cursor.getString(cursor.getColumnIndex("programme_id")));
                programItem.setProgrammename(cursor.getString(cursor.getColumnIndex("programme_name")));
                programItem.setStarttime(cursor.getString(cursor.getColumnIndex("start_time")));
                programItem.setImagefilepath(cursor.getString(cursor.getColumnIndex("image_file_path")));
                programItem.setSubgenre(cursor.getString(cursor.getColumnIndex("subgenre")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the cursor is closed here; the database handle from getDatabase is left open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return programItem;
    }

    public final ArrayList<ProgrammeItem> getAll() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        ArrayList<ProgrammeItem> itemList = new ArrayList<ProgrammeItem>();
        try {
            database = getDatabase();

            // The projection is limited to request_id and start_time, so the returned items carry
            // only those two fields, which are the only ones the alarm code reads.
            cursor = database.query("my_watchlist_table",
                    new String[]{"request_id", "start_time"},
                    null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are looked up once before the loop rather than for each row.
                int columnIndexOfRequestCode = cursor.getColumnIndex("request_id");
                int columnIndexOfStartTime = cursor.getColumnIndex("start_time");

                while (!cursor.isAfterLast()) {
                    ProgrammeItem p = new ProgrammeItem();
                    p.setAlarmRequestCode(cursor.getInt(columnIndexOfRequestCode));
                    p.setStarttime(cursor.getString(columnIndexOfStartTime));
                    itemList.add(p);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemList;
    }
}
