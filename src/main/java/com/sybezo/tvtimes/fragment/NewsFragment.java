/*
 * Shows the news screen: a toolbar, a tab strip and a pager whose pages come from
 * NewsPagerAdapter, plus a floating button that opens the filter dialog. onCreateView inflates the
 * layout, binds the views and reads the starting tab into the static tabIndex. setUpScreen then
 * needs those bound views and tabIndex to build the pager and the analytics path. Selecting a page
 * rewrites categoryPath, which onResume reports. A filter change, or a page's callback, replaces
 * the adapter and returns to the tab that was showing.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.helper.DepthPageTransformer;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.util.AppUtils;

public class NewsFragment extends BaseFragment {

    @BindView (R.id.toolbar)
    Toolbar toolbar;
    @BindView (R.id.view_pager)
    CustomViewPager viewPager;
    @BindView (R.id.tabs)
    TabLayout tabLayout;
    @BindView (R.id.fab)
    FloatingActionButton fab;

    /**
     * Static, so every NewsFragment shares it, and the latest onCreateView decides which tab the
     * next setUpScreen opens.
     */
    private static int tabIndex;
    private String categoryPath;
    private Unbinder unbinder;

    public static NewsFragment newInstance(int tab){
        Bundle args = new Bundle();
        args.putInt("KEY_TAB", tab);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(args);
        return newsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tabpager, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A missing KEY_TAB means tab 1, though newInstance always puts one.
        tabIndex = getArguments().getInt("KEY_TAB", 1);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        // A slash plus the category name at the tab's index. For tabIndex 2 it is "/" followed by
        // the third entry of event_category_news_array, so that array needs an entry for every
        // tab.
        categoryPath = "/" + getResources().getStringArray(R.array.event_category_news_array)[tabIndex];
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_menu);
        setToolbarTitle(toolbar, context.getString(R.string.lbl_news));

        viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(tabIndex);
        // Linking the tabs is posted to the tab layout's queue, so it runs after this method
        // returns rather than inside it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                categoryPath = "/"+getResources().getStringArray(R.array.event_category_news_array)[position];
                AppUtils.trackScreen(categoryPath);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        updateFilter();
    }

    private void updateFilter() {
        FilterItems items = (FilterItems) AppUtils.getObject(context, "SP_SP_FILTER");
        // This is the same as items == null || !items.hasFilter(). With no stored filter, or one
        // with nothing set, a default holding only the default language is saved under the key
        // that NewsPageFragment also reads.
        if ((items != null && !items.hasFilter()) || items == null) {
            String language = AppUtils.getString3(context, "SP_DEFAULT_LANGUAGE");
            items = new FilterItems(language, "", "", "");
            AppUtils.putObject(context, "SP_SP_FILTER", items);
        }
        // The filter-on image is set whether or not a default was just stored.
        fab.setImageResource(R.drawable.ic_filter_on);
    }

    @OnClick (R.id.fab)
    void fabClicked() {
        // Captured before the dialog opens, so this page is restored after a filter change, and
        // its category name is passed to the dialog.
        final int currentPage = viewPager.getCurrentItem();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterFragment editNameDialogFragment = FilterFragment.newInstance(new FilterFragment.FilterListener() {

            @Override
            public void onFilterChanged() {
                updateFilter();
                // ViewPager.setAdapter leaves the pager at its first page, so the saved page is
                // selected again afterwards.
                viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
                viewPager.setCurrentItem(currentPage);
            }
        }, "SP_SP_FILTER", getResources().getStringArray(R.array.event_category_news_array)[currentPage]);
        editNameDialogFragment.setTargetFragment(this, 1);
        editNameDialogFragment.show(fm, "fragment_edit_name");
    }

    @Override
    public void onResume() {
        super.onResume();
        setActivityTitle(getString(R.string.lbl_news));
        checkNavigationItem(R.id.fragment_news);
        AppUtils.trackScreen(categoryPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so code that uses them must not run after this.
        unbinder.unbind();
    }

    /**
     * Page count and titles come from tab_news_titles. Position 3 is the special list and every
     * other position a NewsPageFragment for that index. Each page gets a callback that installs a
     * fresh adapter and keeps the current tab.
     */
    final class NewsPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        NewsPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = context.getResources().getStringArray(R.array.tab_news_titles);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 3) {
                fragment = SpecialListFragment.newInstance(new Callback() {
                    @Override
                    public void onDone() {
                        final int currentTab = viewPager.getCurrentItem();
                        viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
                        viewPager.setCurrentItem(currentTab);
                    }
                });
            } else {
                fragment = NewsPageFragment.newInstance(position, new Callback() {
                    @Override
                    public void onDone() {
                        final int currentTab = viewPager.getCurrentItem();
                        viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
                        viewPager.setCurrentItem(currentTab);
                    }
                });
            }
            return fragment;
        }
    }}
