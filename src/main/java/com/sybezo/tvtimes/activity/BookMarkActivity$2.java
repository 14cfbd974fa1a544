package com.sybezo.tvtimes.activity;

import android.support.v4.view.ViewPager;

import com.sybezo.tvtimes.util.AppUtils;

final class BookMarkActivity$2 implements ViewPager.OnPageChangeListener {
    final BookMarkActivity activity;

    BookMarkActivity$2(BookMarkActivity bookMarkActivity) {
        this.activity = bookMarkActivity;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.currentGtmPath = this.activity.gtmBasePath + "/" + this.activity.titles[i];
        AppUtils.trackScreen(this.activity.currentGtmPath);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
