package com.sybezo.tvtimes.activity;

import android.view.View;
import android.view.ViewGroup;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.view.BookmarkPagerView;

final class BookMarkActivity$3 implements CustomViewPager.OnGetViewCalledListner {
    final BookMarkActivity activity;

    BookMarkActivity$3(BookMarkActivity bookMarkActivity) {
        this.activity = bookMarkActivity;
    }

    @Override
    public final View onGetViewCalled(int pos, ViewGroup parent) {
        int itemKind;
        switch (pos) {
            case 0:
            default:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_ONE;
                break;

            case 1:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_TWO;
                break;

            case 2:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_THREE;
                break;

            case 3:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_FIVE;
                break;

            case 4:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_SEVEN;
                break;

            case 5:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_SIX; 
                break;

            case 6:
            	itemKind = BusinessObjectCache.ItemKind.VALUE_EIGHT;
                break;
        }
        // A new view is built on every call.
        return new BookmarkPagerView(this.activity, itemKind).createView(parent );
    }
}
