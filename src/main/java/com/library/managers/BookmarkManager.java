package com.library.managers;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.constants.AppConstants;
import com.library.db.helper.DBContent;
import com.library.util.Serializer;
import com.library.util.TimestampUtil;

import java.util.ArrayList;

/**
 * コレクションにおけるイベントを処理します. ここのobjectはidを持つ必要があります
 *
 */
public class BookmarkManager {

	public static enum BusinessObjectType {
		NEWS, PHOTO, VIDEO, MOVIEW_REVIEW, PHOTO_STORY
	};

	private static BookmarkManager mBookmarkManager = null;

	private ArrayList<BusinessObject> mBookarkedItemList = null;
	private Context mContext;

	/**
	 * Loads the cached list at once. The singleton keeps this first context for all later database
	 * calls.
	 */
	private BookmarkManager(Context context) {
		this.mContext = context;
		updateList();
	}

	/**
	 * データベースからコレクションのリストを再読み込みします.
	 */
	private void updateList() {
		mBookarkedItemList = DBContent.BookMark.getAllBookmarks(mContext);
	}

	/**
	 * 現在、コレクションに追加されているすべての項目を文字列として取得します.
	 */
	public ArrayList<String> getRawBookmarkList() {
		return DBContent.BookMark.getRawBookmarks(mContext);
	}

	/**
	 * 現在、コレクションに追加されているすべてのBusinessObject型のオブジェクトを取得します.
	 */
	public ArrayList<BusinessObject> getBookmarksList() {
		// Never returns null. If the database gave none, an empty list is created.
		if (mBookarkedItemList == null) {
			mBookarkedItemList = new ArrayList<BusinessObject>();
		}
		return mBookarkedItemList;
	}

	/**
	 * コレクションに追加されているすべての「未」更新を取得します.
	 */
	public ArrayList<String> getUnUpdatedMSID(int requestCount) {
		return DBContent.BookMark.getUnUpdatedMSID(mContext, requestCount);
	}

	public void updateDB(ArrayList<?> itemArrayList) {
		DBContent.BookMark.updateDB(mContext, itemArrayList);
		// Reloads the cache after every write because isBookmarked reads only the cached list.
		updateList();
	}

	/**
	 * Create New Singleton instance
	 *
	 * @param context
	 * @return
	 */
	public static synchronized BookmarkManager getInstance(Context context) {
		// Only the first call's context is used. Later contexts are ignored.
		if (mBookmarkManager == null) {
			mBookmarkManager = new BookmarkManager(context);
		}
		return mBookmarkManager;
	}

	/**
	 * コレクションに追加されているBusinessObject型のオブジェクトです.
	 *
	 * @param businessObject
	 *            BusinessObject型オブジェクトの参照
	 * @param type
	 *            保存する項目の種類
	 * @return true if this item has been added successfully else return false
	 */
	public boolean addBookmark(BusinessObject businessObject,
			BusinessObjectType type) {
		// A matching id blocks a duplicate insert, and the method returns false.
		if (!isBookmarked(businessObject)) {
			ContentValues valueToInsert = new ContentValues();
			valueToInsert.put("bookmark_item",
					Serializer.serialize(businessObject));
			valueToInsert.put("bookmark_string", new Gson()
					.toJson(businessObject));
			valueToInsert.put("bookmark_id", businessObject.getId());
			// The type is stored by ordinal, so reordering the enum changes the meaning of
			// existing rows.
			valueToInsert.put("bookmark_type", type.ordinal());
			valueToInsert.put("bookmark_time_stamp",
					TimestampUtil.getDateTime());
			DBContent.BookMark.insert(mContext, null, valueToInsert);
			updateList();
			return true;
		} else {
			if (AppConstants.DBG_LEVEL) {
			}
		}

		return false;
	}

	/**
	 * Delete {@link BusinessObject} from the collection.
	 * 
	 * @param businessObject
	 *            reference of BusinessObject to be deleted
	 * @return true if the given object is not null and has been deleted else
	 *         return false
	 */
	public boolean deleteBookmark(BusinessObject businessObject) {
		if (businessObject != null) {
			// Returns true for any non-null object, even when no row has that id.
			DBContent.BookMark.delete(mContext, businessObject.getId());
			updateList();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check whether businessObject is added in collection or not
	 * 
	 * @param businessObject
	 *            {@link BusinessObject} to item to be checked
	 * @return true if this item has been added else return false
	 */
	public boolean isBookmarked(BusinessObject businessObject) {

		// A null object fails here. A null id throws explicitly.
		String bookmarkID = businessObject.getId();
		if (bookmarkID == null) {
			throw new NullPointerException(
					"BusinessObject id should not be null.. businessObject.getId() returning null.. ");
		}
		for (BusinessObject i : mBookarkedItemList) {
			if (bookmarkID.equals(i.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clear all the collection items which are present in the bookmark
	 * table.
	 */
	public void clearBookMark() {
		DBContent.BookMark.clearData(mContext, DBContent.BookMark.TBL_TYPE);
		// Clears the cache in place instead of reloading it from the database.
		if (mBookarkedItemList != null)
			mBookarkedItemList.clear();
	}
}
