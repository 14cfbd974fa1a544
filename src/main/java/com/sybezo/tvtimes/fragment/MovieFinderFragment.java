/*
 * Shows movie listings as swipeable pages, one per entry of the day list, with a tab strip, a
 * grid/list toggle and a filter button. onCreateView inflates and binds the layout, and
 * setUpScreen then reads the saved view mode and filter, builds the page titles, wires the pager
 * listeners and applies the mode. Applying a mode calls refreshPages, which installs a page
 * factory that builds each page with MovieChannelListView using the current viewMode. Toggling the
 * mode or changing the filter rebuilds every page while keeping the current page index. The mode
 * persists under "MOVIE_LISTING_VIEW" and the filter under "SP_MF_FILTER".
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.logging.crash.CrashLogger;
import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.helper.DepthPageTransformer;
import com.sybezo.tvtimes.model.DayNDate;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.MovieChannelListView;

import java.util.ArrayList;

public class MovieFinderFragment extends BaseFragment {

    @BindView(R.id.iv_list_view)
    ImageView listView;
    @BindView(R.id.iv_grid_view)
    ImageView gridView;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    // 1 = grid view, 0 = list view
    private int viewMode;
    /**
     * basePath is "/" followed by the movie category string, and currentPath adds the page index;
     * for example, page 2 gives basePath + "/2". That path is sent to trackScreen on page change
     * and on resume.
     */
    String basePath, currentPath;
    private Unbinder unbinder;
    private View rootView3;
    /**
     * One title per page, and its size sets the pager's page count in refreshPages, so it must be
     * filled before a mode is applied; setUpScreen does this before calling showGridView or
     * showListView.
     */
    ArrayList<String> pageTitles = new ArrayList<>();
    public static MovieFinderFragment newInstance() {
        return new MovieFinderFragment();
    }

    /**
     * Remembered across adapter rebuilds so refreshPages can put the pager back on the same page.
     */
    private int currentPage;

    public MovieFinderFragment() {
        currentPage = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setUpScreen later looks up the toolbar on this view.
        rootView3 = inflater.inflate(R.layout.fragment_movie_finder, container, false);
        unbinder = ButterKnife.bind(this, rootView3);
        return rootView3;
    }

    @Override
    protected final void setUpScreen() {
        basePath = "/" + getResources().getString(R.string.event_category_movie_on_tv);
        currentPath = basePath + "/" + currentPage;
        // Only the values 0 (list) and 1 (grid) lead to a mode being applied further down, which
        // is also what builds the pages.
        viewMode = AppUtils.getIntPref(context, "MOVIE_LISTING_VIEW");

        Toolbar toolbar = (Toolbar) rootView3.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_menu);
        setToolbarTitle(toolbar, context.getString(R.string.lbl_movie_finder));
        FilterItems filerItem = (FilterItems) AppUtils.getObject(context, "SP_MF_FILTER");

        // When nothing is saved or the saved filter reports no active filter, a default filter is
        // built from the stored default language with the other three fields empty, and it is
        // saved back.
        if ((filerItem == null || !filerItem.hasFilter()) || filerItem == null) {
            String languageArray = AppUtils.getString3(context, "SP_DEFAULT_LANGUAGE");
            filerItem = new FilterItems(languageArray, "", "", "");
            AppUtils.putObject(context, "SP_MF_FILTER", filerItem);
        }
        // The icon is set to "on" here without checking the filter; onFilterChanged later chooses
        // between the on and off icons using hasFilter.
        fab.setImageResource(R.drawable.ic_filter_on);

        pageTitles = buildDayTitles();

        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected index becomes the analytics path; for example, selecting page 3
                // tracks basePath + "/3".
                currentPath = basePath + "/" + i;
                AppUtils.trackScreen(currentPath);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setTitleChangeListner(new CustomViewPager.OnGetTitleCalledListner() {
            @Override
            public String onGetTitleCalled(int page) {
                // Indexes pageTitles by page, which relies on the page count passed in
                // refreshPages being pageTitles.size().
                return pageTitles.get(page);
            }
        });

        if (viewMode == 1)
            showGridView();
        else if (viewMode == 0)
            showListView();

        // Posting queues the tab setup to run after setUpScreen returns, by which point the pager
        // adapter has been set by the mode call above.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        viewPager.setPageTransformer(true, new DepthPageTransformer());

    }

    /**
     * Produces two-line labels of the form day + "\n" + date, one for each DayNDate returned by
     * buildDayList(7, 0).
     */
    private static ArrayList<String> buildDayTitles() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<DayNDate> dateList = AppUtils.buildDayList(7, 0);
        for (int i = 0; i < dateList.size(); i++) {
            list.add(dateList.get(i).getDay() + "\n" + dateList.get(i).getDate());
        }
        return list;
    }

    /**
     * Highlights the grid icon and greys the list icon, then rebuilds the pages so they pick up
     * the new viewMode.
     */
    private void showGridView() {
        gridView.setImageResource(R.drawable.ic_grid);
        listView.setImageResource(R.drawable.ic_listings_grey);
        refreshPages();
    }

    private void showListView() {
        gridView.setImageResource(R.drawable.ic_grid_grey);
        listView.setImageResource(R.drawable.ic_listings);
        refreshPages();
    }

    /**
     * Saves the current item, replaces the adapter with a fresh page factory, then restores the
     * item. Each page captures viewMode when it is created, and its onDone callback calls this
     * method again, rebuilding every page.
     */
    private void refreshPages() {
        currentPage = viewPager.getCurrentItem();
        viewPager.setAdapterParams(pageTitles.size(), new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(int page, ViewGroup view) {
                return new MovieChannelListView(context, page, viewMode, new Callback() {
                    @Override
                    public void onDone() {
                        refreshPages();
                    }
                }).createView(view);
            }
        });
        viewPager.setCurrentItem(currentPage);
    }

    @OnClick
    void onListClick() {
        // The guard skips a rebuild when the mode is already current; the preference is written
        // only after the views are updated.
        if (viewMode != 0) {
            viewMode = 0;
            showListView();
            AppUtils.putInt(context, "MOVIE_LISTING_VIEW", 0);
        }
    }

    @OnClick
    void onGridClick() {
        // Same as onListClick, but for grid mode (1).
        if (viewMode != 1) {
            viewMode = 1;
            showGridView();
            AppUtils.putInt(context, "MOVIE_LISTING_VIEW", 1);
        }
    }

    @OnClick
    void onFabClick() {
        // Opens the filter dialog with the filter key, the current page and the movie category. On
        // a change, the fab icon shows whether a filter is active and the pages are rebuilt in the
        // current mode; a mode other than 0 or 1 is only logged.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterFragment editNameDialogFragment = FilterFragment.newInstanceWithOffset(new FilterFragment.FilterListener() {
            @Override
            public void onFilterChanged() {
                FilterItems filterItem = (FilterItems) AppUtils.getObject(context, "SP_MF_FILTER");
                if ((filterItem == null || !filterItem.hasFilter()) || filterItem == null) {
                    fab.setImageResource(R.drawable.ic_filter_off);
                } else {
                    fab.setImageResource(R.drawable.ic_filter_on);
                }
                if (viewMode == 1)
                    showGridView();
                else if (viewMode == 0)
                    showListView();
                else
                    CrashLogger.log(5, simpleName, "Undefined View");
            }
        }, "SP_MF_FILTER", viewPager.getCurrentItem(), getResources().getString(R.string.event_category_movie_on_tv));
        editNameDialogFragment.setTargetFragment(MovieFinderFragment.this, 1000);
        editNameDialogFragment.show(fm, "fragment_edit_name");
    }


    @Override
    public void onResume() {
        super.onResume();
        setActivityTitle(getString(R.string.lbl_movie_finder));
        checkNavigationItem(R.id.fragment_movie_finder);
        // Re-sends the last tracked path, which is the most recently selected page or page 0
        // before any selection.
        AppUtils.trackScreen(currentPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed; this must run once per
        // onCreateView, because the unbinder throws on a second call.
        unbinder.unbind();
    }
}
