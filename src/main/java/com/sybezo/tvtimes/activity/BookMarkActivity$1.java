package com.sybezo.tvtimes.activity;

import com.library.controls.CustomViewPager;

final class BookMarkActivity$1 implements CustomViewPager.OnGetTitleCalledListner {
    final BookMarkActivity activity;

    BookMarkActivity$1(BookMarkActivity bookMarkActivity) {
        this.activity = bookMarkActivity;
    }

    @Override
    public final String onGetTitleCalled(int position) {
        return this.activity.titles[position];
    }
}
