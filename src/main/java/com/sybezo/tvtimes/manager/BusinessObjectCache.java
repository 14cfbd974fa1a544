package com.sybezo.tvtimes.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;
import com.sybezo.tvtimes.db.BookmarkDatabase;

import java.util.ArrayList;

/**
 * A cache of BusinessObject copies backed by a bookmark store.
 */
public final class BusinessObjectCache {
    private static BusinessObjectCache instance=null; // singleton
    public BookmarkDatabase store; // used to store/fetch cache data
    private ArrayList<BusinessObject> cache=null; // objects loaded from the store

    public static final class ItemKind{  // int constants standing in for an enum
        protected ItemKind() {}
        public static final int VALUE_ONE=1, VALUE_TWO=2, VALUE_THREE=3, VALUE_FOUR=4;
        public static final int VALUE_FIVE=5, VALUE_SIX=6, VALUE_SEVEN=7, VALUE_EIGHT=8;
        public static final int PHOTO=VALUE_TWO, VIDEO=VALUE_THREE, SPECIAL=VALUE_EIGHT; // as the bookmark tabs list them
        private static final int[] VALUES=new int[]{ VALUE_ONE, VALUE_TWO, VALUE_THREE, VALUE_FOUR, VALUE_FIVE, VALUE_SIX, VALUE_SEVEN, VALUE_EIGHT };
    }


    /**
     * Singleton accessor.
     */
    public static synchronized BusinessObjectCache getInstance(Context context) {
        if (instance == null) {
            instance = new BusinessObjectCache(context);
        }
        return BusinessObjectCache.instance;
    }


    /**
     * Reloads cache from store
     */
    private void reload(){
        cache = ( store!=null ? store.getBookmarks() : null );
    }


    /**
     * Inserts object into the store if it doesn't already exist.
     * @param obj object to add
     * @param kind one of the ItemKind values
     * @return true if the item was added, false if it already exists
     */
    public final boolean add(BusinessObject obj, int kind) {
        boolean rv = false;
        if ( ! contains(obj) ) {
            rv = true;
            if ( store!=null ) {
                store.insertBookmark(Serializer.serialize(obj), (new Gson()).toJson(obj), obj.getId(), kind-1);
            }
            reload();
        }
        return rv;
    }


    /**
     * Removes bookmark with the specified id from the store.
     * @param businessObject object to remove
     * @return true if the object is not null, false otherwise
     */
    public final boolean remove(BusinessObject businessObject) {
        boolean success=false;
        if (businessObject != null) {
            if ( store!=null ) {
                store.deleteBookmark(businessObject.getId());
            }
            success = true;
            reload();
        }
        return success;
    }


    /**
     * Checks to see whether item exists in the cache
     * @param obj object to look up by id
     * @return true if item exists in cache, false otherwise
     */
    public final boolean contains(BusinessObject obj) {
        String id = obj.getId();
        if (id == null) {
            throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
        }
        if (cache != null) {
            for (BusinessObject cachedObject : cache) {
                if (id.equals(cachedObject.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private BusinessObjectCache(Context context) {
        store = new BookmarkDatabase(context);
        reload();
    }
}
