/*
 * Shows the user's bookmarks as swipeable tabs, one for each entry of R.array.bookmark_titles,
 * with a TabLayout over a CustomViewPager whose pages come from TabViewFactory. onCreate fixes the
 * titles and the analytics base path. Each onResume reports the current screen, attaches
 * TabScreenTracker and rebuilds the pager. onPause saves the selected tab and detaches the
 * tracker, so the pair keeps a single listener attached. When the screen was opened from a deep
 * link, leaving it goes to MainActivity.
 */
package com.sybezo.tvtimes.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.BookmarkPagerView;

public class BookMarkActivity extends BaseActivity {

    /**
     * gtmBasePath is "/" + settings category + "/" + bookmarks category. currentGtmPath adds the
     * selected tab's title, so tab title T gives gtmBasePath + "/T".
     */
    String gtmBasePath;
    String currentGtmPath;
    String[] titles;
    @BindView
    CustomViewPager mPager;
    @BindView
    TabLayout tabLayout;
    /**
     * The selected tab, saved in onPause and restored in onResume; starts at the first tab.
     */
    private int currentPosition = 0;
    private boolean fromDeepLink;
    private final TabScreenTracker tabScreenTracker = new TabScreenTracker(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.my_bookmarks));
        fromDeepLink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        mPager.setOffscreenPageLimit(0);

        titles = getResources().getStringArray(R.array.bookmark_titles);
        mPager.setTitleChangeListner(new TabTitleProvider(this));

        gtmBasePath = "/" + getString(R.string.event_category_settings) + "/"
                + getString(R.string.event_category_my_bookmarks);
        currentGtmPath = gtmBasePath + "/" + titles[currentPosition];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled = false;
        switch (item.getItemId()) {

            case R.id.action_search:
                AppUtils.trackEvent(getResources().getString(R
                        .string.event_name_search_clicked), getResources()
                        .getString(R.string.event_action_search), getResources()
                        .getString(R.string.event_category_my_bookmarks), null);
                // BaseActivity also logs its own search event here, so one click records two
                // events.
                isHandled = super.onOptionsItemSelected(item);
                break;

            case android.R.id.home:
                // Calls this class's onBackPressed instead of the base class's direct super call,
                // so the deep-link redirect still happens.
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;

        }

        return isHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.trackScreen(currentGtmPath);

        mPager.addOnPageChangeListener(tabScreenTracker);

        // The adapter and tabs are rebuilt on every resume, so the pages are recreated after
        // returning; setCurrentItem then restores the tab saved in onPause.
        mPager.setAdapterParams(titles.length, new TabViewFactory(this));

        tabLayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPosition = mPager.getCurrentItem();
        // onResume adds the tracker again.
        mPager.removeOnPageChangeListener(tabScreenTracker);
    }

    @Override
    public void onBackPressed() {
        // The normal back step runs first, and only then is MainActivity started for a deep-link
        // launch.
        super.onBackPressed();
        if (fromDeepLink) {
            openMainActivity();
        }
    }

    static final class TabTitleProvider implements CustomViewPager.OnGetTitleCalledListner {
        final BookMarkActivity activity;

        TabTitleProvider(BookMarkActivity bookMarkActivity) {
            this.activity = bookMarkActivity;
        }

        @Override
        public final String onGetTitleCalled(int position) {
            // Positions come from a pager sized to titles.length in onResume, so they stay within
            // the array.
            return this.activity.titles[position];
        }
    }

    static final class TabScreenTracker implements ViewPager.OnPageChangeListener {
        final BookMarkActivity activity;

        TabScreenTracker(BookMarkActivity bookMarkActivity) {
            this.activity = bookMarkActivity;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Both swipes and tab taps report a screen; the stored path lets onResume report the
            // last selected tab again.
            this.activity.currentGtmPath = this.activity.gtmBasePath + "/" + this.activity.titles[position];
            AppUtils.trackScreen(this.activity.currentGtmPath);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    static final class TabViewFactory implements CustomViewPager.OnGetViewCalledListner {
        final BookMarkActivity activity;

        TabViewFactory(BookMarkActivity bookMarkActivity) {
            this.activity = bookMarkActivity;
        }

        @Override
        public final View onGetViewCalled(int pos, ViewGroup parent) {
            int itemKind;
            // Positions 0 to 6 map to item kinds in a fixed order that differs from the constants'
            // name order (3 is VALUE_FIVE, 4 is VALUE_SEVEN, 5 is VALUE_SIX). Any other position
            // falls to default and uses VALUE_ONE, like position 0. Each kind pairs with the title
            // at the same index of bookmark_titles.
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
            // A new page view is built on each call for this activity and the chosen kind.
            return new BookmarkPagerView(this.activity, itemKind).createView(parent );
        }
    }
}
