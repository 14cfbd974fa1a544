/*
 * Shows a video screen with two tabs, LATEST and MOST POPULAR, in a pager under a toolbar, plus a
 * floating button that opens a filter dialog. Views are bound in onCreateView and released in
 * onDestroyView; setUpScreen then sets up the toolbar, the fab's filter icon, the pager and its
 * tabs. currentPath follows the selected tab and is sent to AppUtils.trackScreen on each page
 * change and on resume. After a filter change, or when a page reports done, the pager gets a new
 * adapter and is put back on the tab that was showing.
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

public class VideosFragment extends BaseFragment {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.fab) FloatingActionButton fab;
  @BindView(R.id.tabs) TabLayout tabLayout;
  @BindView(R.id.view_pager) CustomViewPager viewPager;
  private Unbinder unbinder;

  private String basePath;
  private String currentPath;

  public static VideosFragment newInstance() {

    return new VideosFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    rootView = inflater.inflate(R.layout.fragment_tabpager, container, false);
    // The unbinder is kept so onDestroyView can clear these bindings.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected final void setUpScreen() {
    basePath = "/" + getResources().getString(R.string.event_category_videos);
    // Path for page 0, the first tab; e.g. with a category string of Videos it is /Videos/LATEST,
    // and it changes only when a page is selected.
    currentPath = basePath + "/LATEST";
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_action_menu);
    setToolbarTitle(toolbar, context.getString(R.string.lbl_videos));
    updateFilterIcon();

    viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            // getCount returns 2, so only positions 0 and 1 occur; any other position would keep
            // the previous path.
            if (position == 0) {
              currentPath = basePath + "/LATEST";
            } else if (position == 1) {
              currentPath = basePath + "/MOST POPULAR";
            }

            AppUtils.trackScreen(currentPath);
          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
        });

    viewPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
    viewPager.setPageTransformer(true, new DepthPageTransformer());
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
  }

  private void updateFilterIcon() {
    FilterItems fil = (FilterItems) AppUtils.getObject(context, "SP_VIDEO_FILTER");
    // Off icon when nothing is saved under SP_VIDEO_FILTER or the saved filter reports none set;
    // the on icon otherwise.
    if (fil == null || fil != null && !fil.hasFilter()) {
      fab.setImageResource(R.drawable.ic_filter_off);
    } else {
      fab.setImageResource(R.drawable.ic_filter_on);
    }
  }

  @OnClick(R.id.fab)
  void fabClicked() {
    // Captured before the dialog opens so the callback can return the pager to this tab.
    final int currentItem = viewPager.getCurrentItem();
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FilterFragment fFrag =
        FilterFragment.newInstance(
            new FilterFragment.FilterListener() {
              @Override
              public void onFilterChanged() {
                updateFilterIcon();
                // setAdapter moves the pager back to the first page, so the saved index is applied
                // right after it.
                viewPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
                viewPager.setCurrentItem(currentItem);
              }
            },
            "SP_VIDEO_FILTER",
            getResources().getString(R.string.event_category_videos));
    fFrag.setTargetFragment(VideosFragment.this, 1);
    fFrag.show(fm, "fragment_edit_name");
  }

  @Override
  public void onResume() {
    super.onResume();
    setActivityTitle(getString(R.string.lbl_videos));
    checkNavigationItem(R.id.fragment_vidoes);
    // Reports the last selected tab's path each time the screen resumes.
    AppUtils.trackScreen(currentPath);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView; calling it twice for one binding throws.
    unbinder.unbind();
  }

  private final class VideoPagerAdapter extends FragmentPagerAdapter {

    VideoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // Two pages only; getPageTitle and onPageSelected handle positions 0 and 1.
      return 2;
    }

    @Override
    public Fragment getItem(int position) {
      // Each page's callback rebuilds the adapter and restores the current tab, the same refresh
      // fabClicked does after a filter change.
      return VideoPagerFragment.newInstance(
          position,
          new Callback() {
            @Override
            public void onDone() {
              int currentItem = viewPager.getCurrentItem();
              viewPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
              viewPager.setCurrentItem(currentItem);
            }
          });
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Every position other than 0 is titled MOST POPULAR.
      return position == 0 ? "LATEST" : "MOST POPULAR";
    }
  }
}
