package com.library.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.DBContent;

import java.util.ArrayList;
import java.util.Iterator;

/** This Manager keep tracks of NewsItems which has been read
 */
public class ReadManager {

    /**
     * The Context passed to the first getInstance call is kept and used for every later database
     * call.
     */
    private static ReadManager mReadManager = null;
    private ArrayList<String> mReadItemIdList = null;
    private Context mContext = null;
    private Boolean mEnableDebugging = true;

    private ReadManager(Context mContext) {
        this.mContext = mContext;
        // Null ids throw only in debuggable builds. Release builds treat them as unread.
        mEnableDebugging = (0 != (mContext.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE));
        getAllRead();
    }

    /**
     * Later calls return the first instance and ignore their Context argument. Read ids are loaded
     * from the database once, when the instance is first created.
     */
    public static ReadManager getInstance(Context mContext) {
        if (mReadManager == null) {
            mReadManager = new ReadManager(mContext);
        }
        return mReadManager;
    }

    /**
     * Checks is the given BusinessObject is read or not
     * @param businessObject --> BusinessObject to be checked
     */
    public boolean isRead(BusinessObject businessObject) {
        String id = businessObject.getId();
        if (id != null) {
            // This is a linear scan, so each check costs time in proportion to the number of
            // stored read ids.
            for (String itemId : mReadItemIdList) {
                if (id.equals(itemId)) {
                    return true;
                }
            }
        } else {
            if (mEnableDebugging)
                throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
        }
        return false;
    }

    /**
     * Adds ReadItem to the Db/Arraylist in Memory
     */
    public void addReadItem(BusinessObject object) {
        if (!isRead(object)) {
            mReadItemIdList.add(object.getId());
            DBContent.Read.insert(mContext, object.getId());
        }
    }

    /**
     * Getting all the data ItemId's from db to Arraylist in Memory
     */
    private void getAllRead() {
        mReadItemIdList = DBContent.Read.getAllRead(mContext);
    }

    /** 
     * Deletes all read items from db & clears the read Arraylist in Memory
     */
    public void clearReadItems() {
        // Database rows are removed first, then the in-memory list, so both end up empty.
        DBContent.Read.clearData(mContext, DBContent.Read.TBL_TYPE);
        if (mReadItemIdList != null) {
            mReadItemIdList.clear();
        }
    }
}
