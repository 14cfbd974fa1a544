/*
 * Keeps TV programme reminders in reminder_table, one row per alarm request code, and rebuilds
 * ProgrammeItem objects from those rows. getInstance hands out one instance built on the
 * application context, and every method takes the shared connection from DatabaseHelper. Rows are
 * added from a ProgrammeItem, removed or fetched by request code, or found by channel and start
 * time. The table can also be listed in full or as code and start-time summaries. Each method
 * catches any exception and prints it, after which readers fall back to 0, an unfilled item or the
 * rows gathered so far.
 */
package com.sybezo.tvtimes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

public class ReminderDatabase extends DatabaseHelper {


    private static ReminderDatabase instance;

    private ReminderDatabase(Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call, and later calls return that same object whatever
     * context they pass. Using the application context keeps the singleton from holding on to the
     * caller's own context.
     */
    public static ReminderDatabase getInstance(Context context) {
        if (instance == null)
            instance = new ReminderDatabase(context.getApplicationContext());
        return instance;
    }

    private static final String TAG = ReminderDatabase.class.getSimpleName();

    /**
     * request_id is the primary key, so an item whose alarm code is already stored is not added.
     * SQLiteDatabase.insert reports that by returning -1 rather than throwing, and the existing
     * row stays unchanged.
     */
    public final void addReminder(ProgrammeItem programmeItem) {

        try {
            SQLiteDatabase db = this.getDatabase();
            ContentValues values = new ContentValues();
            values.put("request_id", programmeItem.getAlarmRequestCode());
            values.put("channel_id", programmeItem.getChannelid());
            values.put("channel_display_name", programmeItem.getChanneldisplayname());
            values.put("programme_id", programmeItem.getProgramid());
            values.put("programme_name", programmeItem.getProgrammename());
            values.put("start_time", programmeItem.getStarttime());
            values.put("image_file_path", programmeItem.getImagefilepath());
            values.put("subgenre", programmeItem.getSubgenre());
            db.insert("reminder_table", null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes the row with this request code, passed as a string selection argument. An unknown
     * code deletes nothing.
     */
    public final void removeReminder(int code) {
        try {
            SQLiteDatabase db = getDatabase();
            db.delete("reminder_table", "request_id=?", new String[]{String.valueOf(code)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Finds the request code of the reminder stored for the same channel at the same start time,
     * reading only the first matching row. For example, if a row holds channel "5" at start time
     * "2100" with code 42, an item with that channel and time returns 42. When nothing matches, or
     * the query fails, the result is 0.
     */
    public final int getReminderRequestCode(ProgrammeItem item) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            String[] projection = new String[]{"request_id"};
            cursor = db.query("reminder_table", projection,
                    "channel_id=? and start_time=?", new String[]{
                            item.getChannelid(), item.getStarttime()
                    }, null, null, null);
            int requestCode = 0;
            if (cursor != null && cursor.moveToFirst())
                requestCode = cursor.getInt(cursor.getColumnIndex("request_id"));
            return requestCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }

    /**
     * Always returns a ProgrammeItem object. When no row has this code, or the read fails, none of
     * its fields are set by this method, so callers cannot tell a miss from an error by the return
     * alone.
     */
    public final ProgrammeItem getReminder(int code) {
        ProgrammeItem item = new ProgrammeItem();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            cursor = db.query("reminder_table", null,
                    "request_id=?", new String[]{
                            String.valueOf(code)
                    }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                item.setAlarmRequestCode(cursor.getInt(cursor.getColumnIndex("request_id")));
                item.setChannelid(cursor.getString(cursor.getColumnIndex("channel_id")));
                item.setChanneldisplayname(cursor.getString(cursor.getColumnIndex("channel_display_name")));
                item.setProgramid(cursor.getString(cursor.getColumnIndex("programme_id")));
                item.setProgrammename(cursor.getString(cursor.getColumnIndex("programme_name")));
                item.setStarttime(cursor.getString(cursor.getColumnIndex("start_time")));
                item.setImagefilepath(cursor.getString(cursor.getColumnIndex("image_file_path")));
                item.setSubgenre(cursor.getString(cursor.getColumnIndex("subgenre")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return item;
    }

    /**
     * Builds light items that carry only the request code and start time, one per row. They come
     * in the order SQLite returns them because no ordering is requested.
     */
    public final ArrayList<ProgrammeItem> getReminderSummaries() {
        ArrayList<ProgrammeItem> list = new ArrayList<ProgrammeItem>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getDatabase();
            String[] projection = new String[]{"request_id", "start_time"};
            cursor = db.query("reminder_table", projection,
                    null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column positions are looked up once before the loop because the projection is
                // the same for every row.
                int requestCodeColIndex = cursor.getColumnIndex("request_id");
                int startTimeColIndex = cursor.getColumnIndex("start_time");
                while (!cursor.isAfterLast()) {
                    ProgrammeItem programmeItem = new ProgrammeItem();
                    programmeItem.setAlarmRequestCode(cursor.getInt(requestCodeColIndex));
                    programmeItem.setStarttime(cursor.getString(startTimeColIndex));
                    list.add(programmeItem);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Reads every column of every reminder into a full ProgrammeItem, using the same field mapping
     * that getReminder applies to a single row. An empty table gives an empty list.
     */
    public final ArrayList<ProgrammeItem> getAllReminders() {
        ArrayList<ProgrammeItem> list = new ArrayList<ProgrammeItem>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getDatabase();
            cursor = db.query("reminder_table", null,
                    null, null, null, null, null);
            // moveToFirst is false for an empty result, which skips the index lookups and the loop
            // entirely.
            if (cursor != null && cursor.moveToFirst()) {
                int requestCodeColIndex = cursor.getColumnIndex("request_id");
                int channelIdColIndex = cursor.getColumnIndex("channel_id");
                int channelNameColIndex = cursor.getColumnIndex("channel_display_name");
                int programmeIdColIndex = cursor.getColumnIndex("programme_id");
                int programmeNameColIndex = cursor.getColumnIndex("programme_name");
                int startTimeColIndex = cursor.getColumnIndex("start_time");
                int imagePathColIndex = cursor.getColumnIndex("image_file_path");
                int subgenreColIndex = cursor.getColumnIndex("subgenre");
                while (!cursor.isAfterLast()) {
                    ProgrammeItem programmeItem = new ProgrammeItem();
                    programmeItem.setAlarmRequestCode(cursor.getInt(requestCodeColIndex));
                    programmeItem.setChannelid(cursor.getString(channelIdColIndex));
                    programmeItem.setChanneldisplayname(cursor.getString(channelNameColIndex));
                    programmeItem.setProgramid(cursor.getString(programmeIdColIndex));
                    programmeItem.setProgrammename(cursor.getString(programmeNameColIndex));
                    programmeItem.setStarttime(cursor.getString(startTimeColIndex));
                    programmeItem.setImagefilepath(cursor.getString(imagePathColIndex));
                    programmeItem.setSubgenre(cursor.getString(subgenreColIndex));
                    list.add(programmeItem);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }
}
