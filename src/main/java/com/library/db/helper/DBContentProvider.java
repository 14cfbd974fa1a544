/*
 * Static CRUD calls over the tables named by DBContent.TABLE_TYPE, each resolving the BaseDBHelper
 * singleton and its cached writable or readable handle. Each table name comes from the enum's
 * toString. Results from SQLiteDatabase are passed back unchanged, and callers own any cursor they
 * receive and must close it.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.library.db.helper.DBContent.TABLE_TYPE;

/**
 * Sqllite DB access methods POJO file, access table in CRUD (create read update
 * delete)
 * 
 *
 */
public final class DBContentProvider {

	private static final String TAG = "TOI_DATABASE";

	private DBContentProvider() {
	}

	public static long insert(Context context, TABLE_TYPE tableName,
			String nullColumHack, ContentValues contentValues) {

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long rowNumber = BaseDBHelper.getInstance(context).getWritableDB().insert(tableName.toString(), nullColumHack, contentValues);
		
		return rowNumber;
	}
	public static long insertWithOnConflict(Context context, TABLE_TYPE tableName,
			String nullColumHack, ContentValues contentValues,int conflict) {
		long rowNumber = BaseDBHelper.getInstance(context).getWritableDB().insertWithOnConflict(tableName.toString(),nullColumHack, contentValues,conflict);
		return rowNumber;
	}

	public static Cursor query(Context context, TABLE_TYPE tableName,
			String[] columns, String selection, String[] selectionArgs,
			String sort) {
		// Reads go through the cached readable handle; the caller must close the returned cursor.
		Cursor result = BaseDBHelper.getInstance(context).getReadableDB().query(tableName.toString(), columns, selection, selectionArgs, null, null, sort);
		return result;
	}

	public static int update(Context context, TABLE_TYPE tableName,
			ContentValues values, String whereClause, String[] whereArgs) {
		int effectedRows = BaseDBHelper.getInstance(context).getWritableDB().update(tableName.toString(), values, whereClause, whereArgs);
		return effectedRows;
	}

	public static int delete(Context context, TABLE_TYPE tableEnum,
			String whereClause, String[] whereArgs) {
		int rowsDeleted = BaseDBHelper.getInstance(context).getWritableDB().delete(tableEnum.toString(), whereClause, whereArgs);

		return rowsDeleted;
	}

	public static Cursor rawQuery(Context context, String sql,
			String[] selectionArgs) {
		// The SQL runs as given with the bound arguments, and the cursor stays open until the
		// caller closes it.
		return BaseDBHelper.getInstance(context).getReadableDB().rawQuery(sql, selectionArgs);
	}

	public static void execSQL(Context context, String sql) {
		BaseDBHelper.getInstance(context).getWritableDB().execSQL(sql);
	}

	/**
	 * Drops the table and calls onCreate, which recreates every missing table and adds any missing
	 * bookmark columns; all rows of the dropped table are lost.
	 */
	public static void clearData(Context context, TABLE_TYPE mDM) {
		BaseDBHelper dbHelper=BaseDBHelper.getInstance(context);
		SQLiteDatabase db=dbHelper.getWritableDB();
		db.execSQL("DROP TABLE IF EXISTS " + mDM.toString());
		dbHelper.onCreate(db);
	}
}
