/*
 * Gives the app static read and write calls for three tables: cached feed responses keyed by URL,
 * serialized bookmarks, and read ids. Each nested interface names a table's columns and ties it to
 * a TABLE_TYPE constant, whose toString is the table name that DBContentProvider passes to SQLite.
 * Feed, BookMark and Read build ContentValues or SQL and send them through DBContentProvider,
 * while the read methods walk a cursor into a list or map and always close it. Several readers
 * first probe the table for the time stamp column and order rows newest first only when that
 * column exists. The list readers swallow SQLiteException and return the rows collected up to that
 * point.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Sqlite DB access methods, POJO file, can access to read,cache,bookmark
 * 
 *
 */
public abstract class DBContent {

	private static final String TAG = "TOI_DATABASE";

	protected DBContent() {
	}

	/**
	 * Accepts a null cursor, because the finally blocks below run even when rawQuery threw before
	 * assigning one.
	 */
	private static void gracefullyClose(Cursor c) {
		if (!(c == null || c.isClosed())) {
			c.close();
		}
	}

	public interface FeedColumns {
		/**
		 * Each table's constant is what its nested class passes to DBContentProvider to name the
		 * table.
		 */
		static final TABLE_TYPE TBL_TYPE = TABLE_TYPE.FEED;
		static final String TABLE_NAME = "feed_table";
		static final String COL_FEED_ID = "feed_id";
		static final String COL_FEED_URL = "feed_url";
		static final String COL_FEED_CONTENT = "feed_content";
		static final String FEED_TIME_STAMP = "feed_time_stamp";
        static final String USER_TYPE = "feed_user_type";
	}

	public interface BookMarkColumns {
		static final TABLE_TYPE TBL_TYPE = TABLE_TYPE.BOOKMARK;
		static final String TABLE_NAME = "bookmark_table";
		static final String COL_BMARK_ID = "bookmark_id";
		static final String COL_BMARK_ITEM = "bookmark_item";
		static final String COL_BMARK_TIME_STAMP = "bookmark_time_stamp";
		static final String COL_BMARK_STRING = "bookmark_string";
        static final String COL_BMARK_TYPE = "bookmark_type";
	}
	
	public interface ReadColumns {
        static final TABLE_TYPE TBL_TYPE = TABLE_TYPE.READ;
        static final String TABLE_NAME = "read_table";
        static final String COL_READ_ID = "read_id";
    }

	/**
	 * Drops the whole table and lets BaseDBHelper.onCreate recreate it empty, so every row in that
	 * table is lost.
	 */
	public static void clearData(Context mContext, TABLE_TYPE mDM) {
		DBContentProvider.clearData(mContext, mDM);
	}

	/**
	 * method provide sqllite database access to insert url and json
	 * 
	 * 
	 */
	public static final class Feed extends DBContent implements
			FeedColumns {

		/**
		 * userType is auto-unboxed and must not be null; true is stored as 1 and false as 0. The
		 * time stamp is epoch milliseconds saved as text.
		 */
		public static void insertFeed(Context context, String url, String json, Boolean userType) {
			ContentValues values = new ContentValues();
			values.put(FeedColumns.COL_FEED_URL, url);
			values.put(FeedColumns.COL_FEED_CONTENT, json);
			values.put(FeedColumns.FEED_TIME_STAMP, String.valueOf(new Date()
					.getTime()));

            if(userType) {
                values.put(FeedColumns.USER_TYPE, 1);
            } else {
                values.put(FeedColumns.USER_TYPE, 0);
            }

            // Together with the unique URL column, CONFLICT_REPLACE turns a repeat insert for the
            // same URL into an overwrite instead of a failure.
            DBContentProvider.insertWithOnConflict(context, FeedColumns.TBL_TYPE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}

		public static void deleteFeed(Context context, String url) {
			String[] selectionArgs = { String.valueOf(url) };
			DBContentProvider.delete(context, FeedColumns.TBL_TYPE,
                    FeedColumns.COL_FEED_URL + "=?", selectionArgs);
		}

		/**
		 * read the stored response of a request url
		 * 
		 * @param context
		 *            context used to open the database
		 * @param requestUrl
		 *            url for request
		 * @param objMaps
		 *            receives the stored response, keyed by requestUrl
		 * @param timeStampList
		 *            receives the stored time stamp, keyed by requestUrl
		 * @param deserialize
		 *            whether the stored response is deserialized before it is put in objMaps
		 * @param clz
		 *            class of the response
		 * @return true if sqllite database has table data of requestUrl
		 */
		public static Boolean getFeed(Context context, String requestUrl,
				HashMap<String, Object> objMaps,
				HashMap<String, String> timeStampList, Boolean deserialize,
                Class<?> clz) {
			// Only the first matching row is read; the URL column is unique, so there is at most
			// one. On a miss neither map is touched and false is returned.
			Cursor c = null;
			try {
				c = DBContentProvider.rawQuery(
						context,
						"SELECT * FROM " + FeedColumns.TABLE_NAME + " WHERE " + FeedColumns.COL_FEED_URL + "=?",
						new String[] {requestUrl});
				if (c.moveToFirst()) {
					String timeStampStored = c
							.getString(c
									.getColumnIndex(FeedColumns.FEED_TIME_STAMP));
					String json = c.getString(c
							.getColumnIndex(FeedColumns.COL_FEED_CONTENT));

					// deserialize is auto-unboxed and must not be null; when it is false, the raw
					// stored string is put in objMaps instead.
					if (deserialize) {
						objMaps.put(requestUrl, Serializer.deserialize(json));
					} else {
						objMaps.put(requestUrl, json);
					}
					timeStampList.put(requestUrl, timeStampStored);
					return true;
				}

				return false;
			} finally {
				gracefullyClose(c);
			}

		}

		public static ArrayList<String> getArrayListofStoredUrls(Context context) {
			Cursor c = null;
			ArrayList<String> urlList = new ArrayList<String>();
			String query ="";

			try {
				try {
					// This first query only probes which columns exist, and it is closed before
					// the real query runs.
					c = DBContentProvider.rawQuery(context,
							"SELECT * FROM " + FeedColumns.TABLE_NAME
									, null);
                    // A table without the time stamp column comes back unordered; otherwise the
                    // larger, newer time stamps come first.
                    if(c.getColumnIndex(FeedColumns.FEED_TIME_STAMP) == -1) {
                        query = "SELECT * FROM " + FeedColumns.TABLE_NAME;
                    } else {
                        query = "SELECT * FROM " + FeedColumns.TABLE_NAME + " ORDER BY "
                                + FeedColumns.FEED_TIME_STAMP + " DESC";
                    }
					gracefullyClose(c);

					c = DBContentProvider.rawQuery(context,
							query, null);
					if (c.moveToFirst()) {
						while (!c.isAfterLast()) {
							String url = c.getString(c
									.getColumnIndex(FeedColumns.COL_FEED_URL));
							// Rows with a null or empty URL are left out of the result.
							if(!TextUtils.isEmpty(url)){
								urlList.add(url);
							}
							c.moveToNext();
						}
					}
				} finally {
					gracefullyClose(c);
				}
			} catch (SQLiteException ex) {
				// the urls read so far are returned
			} 
			return urlList;
		}
	}

	/**
	 * method provide sqllite database access to bookmark items
	 * 
	 * 
	 */
	public static final class BookMark extends DBContent implements
			BookMarkColumns {

		public static void insert(Context context, String nullColumnHack,
				ContentValues values) {
			DBContentProvider.insert(context, BookMarkColumns.TBL_TYPE,
					nullColumnHack, values);
		}
		public static void delete(Context context, String id) {
			String[] selectionArgs = { id };
			DBContentProvider.delete(context, TABLE_TYPE.BOOKMARK,
					BookMarkColumns.COL_BMARK_ID + "=?", selectionArgs);
		}

		/**
		 * Returns each row's serialized item in table order, and a NULL item is added as null.
		 */
		public static ArrayList<String> getRawBookmarks(Context context) {
			Cursor c = null;
			ArrayList<String> ovList = new ArrayList<String>();
			try {
				try {
					c = DBContentProvider.rawQuery(context,
							"SELECT * FROM " + BookMarkColumns.TABLE_NAME,
							null);
					if (c.moveToFirst()) {
						while (!c.isAfterLast()) {
							String json = c.getString(c
									.getColumnIndex(BookMarkColumns.COL_BMARK_ITEM));
							ovList.add(json);
							c.moveToNext();
						}
					}
				} finally {
					gracefullyClose(c);
				}
			} catch (SQLiteException ex) {
				// the rows read so far are returned
			}

			return ovList;
		}

		/**
		 * Items are deserialized with Serializer.deserializeBookmark; rows that give null are left
		 * out, so the list can be shorter than the table.
		 */
		public static ArrayList<BusinessObject> getAllBookmarks(Context context) {
            String query = "";
			Cursor c = null;
			ArrayList<BusinessObject> ovList = new ArrayList<BusinessObject>();
			try {
				try {
                    c = DBContentProvider.rawQuery(context,
                            "SELECT * FROM " + BookMarkColumns.TABLE_NAME,null);
					if (c.getColumnIndex(BookMarkColumns.COL_BMARK_TIME_STAMP) == -1) {
						query = "SELECT * FROM " + BookMarkColumns.TABLE_NAME;
					} else {
						query = "SELECT * FROM " + BookMarkColumns.TABLE_NAME
								+ " ORDER BY "
								+ DBContent.BookMarkColumns.COL_BMARK_TIME_STAMP
								+ " DESC";
					}
                    gracefullyClose(c);
                    c = DBContentProvider.rawQuery(context, query, null);
                    if (c.moveToFirst()) {
						while (!c.isAfterLast()) {
							String serializeObj = c.getString(c
									.getColumnIndex(DBContent.BookMarkColumns.COL_BMARK_ITEM));					
							BusinessObject bmItem = (BusinessObject) Serializer
									.deserializeBookmark(serializeObj);
							if (bmItem != null) {
								ovList.add(bmItem);
							}

							c.moveToNext();
						}
					}
				} finally {
					gracefullyClose(c);
				}
			} catch (SQLiteException ex) {
				// the bookmarks read so far are returned
			}
			return ovList;
		}

        /**
         * Returns the ids of rows of this type whose item no longer deserializes. Rows added
         * before bookmark_type existed got the column default, so a call with -1 finds those.
         */
        public static ArrayList<String> getUnUpdatedMSID(Context context, int bookMarkType) {
            String query = "";
            Cursor c = null;
            ArrayList<String> pendingMsid = new ArrayList<String>();
            try {
                try {
                    c = DBContentProvider.rawQuery(context, "SELECT * FROM " + BookMarkColumns.TABLE_NAME, null);
                    if (c.getColumnIndex(BookMarkColumns.COL_BMARK_TIME_STAMP) == -1) {
                        // bookMarkType is an int, so it is written straight into the SQL rather
                        // than bound as an argument.
                        query = "SELECT * FROM " + BookMarkColumns.TABLE_NAME + " WHERE " + BookMarkColumns.COL_BMARK_TYPE
                                    + " = " + bookMarkType;
                    } else {
                        query = "SELECT * FROM " + BookMarkColumns.TABLE_NAME + " WHERE " + BookMarkColumns.COL_BMARK_TYPE
                                + " = " + bookMarkType + " ORDER BY "
                                + DBContent.BookMarkColumns.COL_BMARK_TIME_STAMP
                                + " DESC";
                    }
                    gracefullyClose(c);
                    c = DBContentProvider.rawQuery(context, query, null);
                    if (c.moveToFirst()) {
                        while (!c.isAfterLast()) {
                            String serializeObj = c.getString(c.getColumnIndex(BookMarkColumns.COL_BMARK_ITEM));
                            String bmItemKey = c.getString(c.getColumnIndex(BookMarkColumns.COL_BMARK_ID));
                            BusinessObject bmItem = (BusinessObject) Serializer.deserializeBookmark(serializeObj);

                            // rows whose item can't be deserialized still need an update
                            if (bmItem == null && !TextUtils.isEmpty(bmItemKey)) {
                                pendingMsid.add(bmItemKey);
                            }
                            c.moveToNext();
                        }
                    }
                } finally {
                    gracefullyClose(c);
                }
            } catch (SQLiteException ex) {
                // the ids read so far are returned
            }
            return pendingMsid;
        }

        /**
         * Each element is cast to BusinessObject, and any other type throws before the rest are
         * processed. Null items and items with an empty id are skipped.
         */
        public static void updateDB(Context mContext, ArrayList<?> bookmarkItems) {
            for (int count = 0; count < bookmarkItems.size(); count++) {
                BusinessObject bObj = (BusinessObject) bookmarkItems.get(count);
                if (bObj != null && !TextUtils.isEmpty(bObj.getId())) {
                    updateDBRow(mContext, bObj, bObj.getId());
                }
            }
        }

        /**
         * The item is stored under its own id, so only a row whose bookmark_id equals that id
         * changes. Failures are logged per row and do not stop updateDB.
         */
        private static void updateDBRow(Context mContext, BusinessObject bookmarkItem, String key) {
            try {
                ContentValues values = new ContentValues();
                values.put(BookMarkColumns.COL_BMARK_ITEM, Serializer.serialize(bookmarkItem));
                DBContentProvider.update(mContext, BookMarkColumns.TBL_TYPE, values,BookMarkColumns.COL_BMARK_ID + "=?", new String[] { key });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	
	public static final class Read extends DBContent implements
    ReadColumns {

	    /**
	     * Passing read_id as the null-column hack names the column SQLite may insert NULL into
	     * when the values turn out empty.
	     */
	    public static void insert(Context context,String id) {
	        ContentValues values=new ContentValues();
	        values.put(ReadColumns.COL_READ_ID, id);
	        DBContentProvider.insert(context, ReadColumns.TBL_TYPE,
	                ReadColumns.COL_READ_ID, values);
	    }
	    public static void delete(Context context, String id) {
	        String[] selectionArgs = { id };
	        DBContentProvider.delete(context, TABLE_TYPE.READ,
	                ReadColumns.COL_READ_ID + "=?", selectionArgs);
	    }
	    /**
	     * Read ids are returned as strings in table order, and a SQLiteException leaves the ids
	     * read so far.
	     */
	    public static  ArrayList<String> getAllRead(Context context) {
	        Cursor c = null;
	        ArrayList<String> read = new ArrayList<String>();
	        try {
	            try {
	                c = DBContentProvider.rawQuery(context,
	                        "SELECT * FROM " + ReadColumns.TABLE_NAME, null);
	                if (c.moveToFirst()) {
                        while (!c.isAfterLast()) {
                            String readCol = c.getString(c
                                    .getColumnIndex(ReadColumns.COL_READ_ID));
                            read.add(readCol);
                            c.moveToNext();
                        }
                    }
	            } finally {
	                gracefullyClose(c);
	            }
	        } catch (SQLiteException ex) {
	        }
	        return read;
	    }
	}

	/**
	 * Each constant's toString gives the SQLite table name, which is the only way
	 * DBContentProvider turns a TABLE_TYPE into a table.
	 */
	public enum TABLE_TYPE {
		FEED {
			@Override
			public final String toString() {
				return FeedColumns.TABLE_NAME;
			}

		},
		BOOKMARK {
			@Override
			public final String toString() {
				return BookMarkColumns.TABLE_NAME;
			}

		},
        READ {
            @Override
            public final String toString() {
                return ReadColumns.TABLE_NAME;
            }

        }

    }
}
