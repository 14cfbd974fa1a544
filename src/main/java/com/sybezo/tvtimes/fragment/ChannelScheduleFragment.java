/*
 * Shows one channel's schedule as swipeable day pages under a tab strip. newInstance stores the
 * schedule key, and onCreate reads it back. onCreateView inflates the layout and binds the pager
 * and tabs. setUpScreen builds the day labels and attaches an adapter that makes one
 * ChannelScheduleListFragment per label, passing it the page index and the key.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.helper.DepthPageTransformer;

import java.util.ArrayList;

public class ChannelScheduleFragment extends BaseFragment {

    private String scheduleKey;
    @BindView
    ViewPager viewPager;
    @BindView
    TabLayout tabLayout;
    private ArrayList<String> tabTitles;

    public static ChannelScheduleFragment newInstance(String scheduleKey) {
        ChannelScheduleFragment fragment = new ChannelScheduleFragment();
        Bundle args = new Bundle();
        // The key is stored with putSerializable but read with getString in onCreate; this works
        // because the stored value is a String.
        args.putSerializable("KEY_SCHEDULE", scheduleKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scheduleKey = getArguments().getString("KEY_SCHEDULE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tablayout_recycler_view, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        // The labels must be built before the adapter is attached, because getCount and
        // getPageTitle read this list.
        tabTitles = AppUtils.buildDayLabels();

        viewPager.setAdapter(new SchedulePagerAdapter(getChildFragmentManager()));
        // The tabs are linked after setAdapter so that they are built from the adapter's page
        // count and titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // setPadding takes pixels, so the 48 is raw pixels, not dp.
        viewPager.setPadding(0, 0, 0, 48);
    }

    /**
     * This is a non-static inner class so it can read tabTitles and scheduleKey from the enclosing
     * fragment.
     */
    private final class SchedulePagerAdapter extends FragmentPagerAdapter {
        SchedulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // The page index becomes the list fragment's day index; index 0 starts at the current
            // half-hour slot instead of a day start.
            return ChannelScheduleListFragment.newInstance(position, scheduleKey);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
