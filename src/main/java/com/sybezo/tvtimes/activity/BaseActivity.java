/*
 * Base screen for the app's activities. After a layout is set, it makes sure the shared image
 * loader is initialised, calls ColombiaAdManager.create and installs R.id.toolbar as the action
 * bar. A search click is routed by the fragment in R.id.fragment_container: favourite and
 * watchlist screens open an in-app category search fragment, and other screens start
 * SearchActivity, each with an analytics event. Every fragment navigation helper goes through
 * showFragment, which replaces the container and pushes onto the back stack. A lazily cached ad
 * manager is released in onDestroy, and ToolbarOffsetListener writes appBarState and
 * transparentToolbar as the app bar scrolls.
 */
package com.sybezo.tvtimes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.apsalar.sdk.Apsalar;
import com.comscore.a.k;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.fragment.BaseFragment;
import com.sybezo.tvtimes.fragment.CategorySearchFragment;
import com.sybezo.tvtimes.fragment.FavouriteExpandFragment;
import com.sybezo.tvtimes.fragment.FavouriteFragment;
import com.sybezo.tvtimes.fragment.HomeFragment;
import com.sybezo.tvtimes.fragment.MovieFinderFragment;
import com.sybezo.tvtimes.fragment.MyAlertsFragment;
import com.sybezo.tvtimes.fragment.MyFavoritesFragment;
import com.sybezo.tvtimes.fragment.NewsFragment;
import com.sybezo.tvtimes.fragment.PhotosFragment;
import com.sybezo.tvtimes.fragment.SettingsFragment;
import com.sybezo.tvtimes.fragment.TvListingFragment;
import com.sybezo.tvtimes.fragment.VideosFragment;
import com.sybezo.tvtimes.fragment.WatchlistExpandFragment;
import com.sybezo.tvtimes.fragment.WatchlistFragment;
import com.sybezo.tvtimes.util.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the concrete subclass, for example "BookMarkActivity", because getClass()
     * returns the runtime type rather than BaseActivity.
     */
    final String className = getClass().getSimpleName();
    /**
     * Set by setContentView and null when the layout has no R.id.toolbar; setToolbarTitle and
     * configureLayout check for null before using it.
     */
    Toolbar toolbar;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created on the first getAdManager call; resetAds and releaseAds do nothing while it is still
     * null.
     */
    private ColombiaAdManager adManager;

    /**
     * appBarState and transparentToolbar are changed by the offset listener ToolbarOffsetListener.
     * They start out expanded and transparent.
     */
    AppBarState appBarState = AppBarState.EXPANDED;
    boolean transparentToolbar = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Initialisation is retried only when the application reports a context.
        if (!imageLoader.isInited() && null != TVApplication.getContext()) {
            // set the image loader up again if it is not ready yet
            TVApplication.getInstance().initImageLoader();
        }

        ColombiaAdManager.create(this);
        // The lookup works only after super.setContentView has inflated the layout; the other
        // setContentView overloads skip this step and leave toolbar null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public final Toolbar getToolbar() {
        return toolbar != null ? toolbar : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After any search branch, break falls through to super.onOptionsItemSelected, so
            // search returns the base class's result rather than true.
            case R.id.action_search:
                String path = "";
                String string;
                // An empty container gives null, which fails every instanceof test below and ends
                // in the "Others" branch.
                BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (currentFragment instanceof FavouriteFragment || currentFragment instanceof FavouriteExpandFragment) {
                    string = getResources().getString(R.string.event_category_favourite);
                    if (currentFragment instanceof FavouriteExpandFragment) {
                        // On expanded screens the label gains the toolbar title, so category C and
                        // title T give "C/T".
                        string = string + "/" + configureLayout();
                    }
                    AppUtils.trackEvent(getResources().getString(R
                            .string.event_name_set_up_search), getResources()
                            .getString(R.string.event_action_search), getResources()
                            .getString(R.string.event_category_set_up), string);
                    // Stays in this activity: the category search fragment replaces the current
                    // one through showFragment, with no GTM path.
                    showFragment(CategorySearchFragment.newInstance("Channel"), null);
                } else if (currentFragment instanceof WatchlistFragment || currentFragment instanceof WatchlistExpandFragment) {
                    string = getResources().getString(R.string.event_category_watchlist);
                    if (currentFragment instanceof WatchlistExpandFragment) {
                        string = string + "/" + configureLayout();

                    }
                    AppUtils.trackEvent(getResources().getString(R
                            .string.event_name_set_up_search), getResources()
                            .getString(R.string.event_action_search), getResources()
                            .getString(R.string.event_category_set_up), string);
                    showFragment(CategorySearchFragment.newInstance("Programme"), null);
                } else {
                    // Every other screen gets a category label for the event and leaves for
                    // SearchActivity; fragments not listed are reported as "Others".
                    if (currentFragment instanceof HomeFragment) {
                        path = getResources().getString(R.string.event_category_home);
                    } else if (currentFragment instanceof NewsFragment) {
                        path = getResources().getString(R.string.event_category_news);
                    } else if (currentFragment instanceof TvListingFragment) {
                        path = getResources().getString(R.string.event_category_tv_listings);
                    } else if (currentFragment instanceof MovieFinderFragment) {
                        path = getResources().getString(R.string.event_category_movie_on_tv);
                    } else if (currentFragment instanceof PhotosFragment) {
                        path = getResources().getString(R.string.event_category_photos);
                    } else if (currentFragment instanceof VideosFragment) {
                        path = getResources().getString(R.string.event_category_videos);
                    } else if (currentFragment instanceof SettingsFragment) {
                        path = getResources().getString(R.string.event_category_settings);
                    } else if (currentFragment instanceof MyFavoritesFragment) {
                        path = getResources().getString(R.string.event_category_my_favourites);
                    } else if (currentFragment instanceof MyAlertsFragment) {
                        path = getResources().getString(R.string.event_category_my_alerts);
                    } else {
                        path = "Others";
                    }
                    AppUtils.trackEvent(getResources().getString(R
                            .string.event_name_search_clicked), getResources()
                            .getString(R.string.event_action_search), path, null);
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                }
                break;
            // Up calls AppCompatActivity's back handling directly and bypasses any onBackPressed
            // override in a subclass, which is why BookMarkActivity handles home itself.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A null or empty gtmPath leaves the arguments untouched; otherwise it is added under GTM_PATH
     * to the existing arguments, keeping keys the fragment's factory already set.
     */
    public final void showFragment(Fragment fragment, String gtmPath) {
        if (!TextUtils.isEmpty(gtmPath)) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("GTM_PATH", gtmPath);
            fragment.setArguments(bundle);
        }
        // Replaces the container's content and records the step on the back stack, so back
        // restores the previous fragment with the reverse slide animations;
        // commitAllowingStateLoss lets this run after state is saved, at the risk of the change
        // being lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().setTransitionStyle(FragmentTransaction
                .TRANSIT_FRAGMENT_FADE).setCustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .replace(
                        R.id.fragment_container, fragment,
                        getString(R.string.current_fragment)).addToBackStack(null)
                .commitAllowingStateLoss();
        // Rebuilds the options menu for the new fragment and hides the soft keyboard.
        supportInvalidateOptionsMenu();
        AppUtils.hideKeyboard(this);
    }

    /**
     * changeFragment, openFragment, addFragment, replaceFragment and loadFragment all pass
     * straight to showFragment, so addFragment also replaces rather than adds.
     */
    public final void changeFragment(Fragment fragment, String gtmPath) {
        showFragment(fragment, gtmPath);
    }

    public final void openFragment(Fragment fragment, String gtmPath) {
        showFragment(fragment, gtmPath);
    }

    public final void addFragment(Fragment fragment, String gtmPath) {
        showFragment(fragment, gtmPath);
    }

    public final void replaceFragment(Fragment fragment, String gtmPath) {
        showFragment(fragment, gtmPath);
    }

    public final void loadFragment(Fragment fragment, String gtmPath) {
        showFragment(fragment, gtmPath);
    }

    /**
     * The built-in title is blanked so only the custom R.id.toolbar_title view shows text. A
     * missing or non-TextView title view is caught and printed, and the rest still runs. Setting
     * the support action bar again then enables the up arrow, which onOptionsItemSelected treats
     * as back.
     */
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle("");
            try {
                TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
                toolbarTitle.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

        }
    }

    public void setupToolbar(String title) {
        setToolbarTitle(title);
    }

    /**
     * The screen's footer bar (R.id.footer_item); a detached view when the layout has none (SettingsActivity),
     * so that the in-place search can hide and show it on any screen.
     */
    public final View getFooterView() {
        // The detached view given when the footer is missing is new on each call, so changes made
        // to it are not kept between calls.
        View footer = findViewById(R.id.footer_item);
        return footer != null ? footer : new View(this);
    }

    /**
     * An empty colour leaves the theme's status bar colour.
     */
    final void setStatusBarColor(String color) {
        // Below Lollipop the window has no status bar colour call, so nothing happens;
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // other text.
        if (!TextUtils.isEmpty(color) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Returns the custom toolbar title, which extends the search analytics labels. It returns ""
     * when there is no toolbar, or when the lookup or the String cast throws, for example a
     * NullPointerException from a missing title view.
     */
    private String configureLayout() {

        String title = "";
        if (toolbar != null) {
            try {
                TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

               return (String) toolbarTitle.getText();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return title;
    }


    /**
     * Lazily creates and caches the manager; getAppInstance returns the same instance.
     */
    public final ColombiaAdManager getAdManager() {
        if (adManager == null) {
            adManager = ColombiaAdManager.create(this);
        }
        return adManager;
    }

    public final ColombiaAdManager getAppInstance() {
        return getAdManager();
    }

    public final void resetAds() {
        if (adManager != null) {
            // Also zeros AdRecyclerAdapter.requestCounter, a static counter shared by every
            // screen, so the count restarts with the manager reset.
            AdRecyclerAdapter.requestCounter = 0;
            adManager.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the cached ad manager, if any, after the framework teardown.
        releaseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        k.c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        k.d();
        // A failure while unregistering the Apsalar receiver is printed and does not stop the
        // pause.
        try {
            Apsalar.unregisterApsalarReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaving a deep-linked screen returns to MainActivity rather than closing the task.
     */
    final void handleDeeplinkBack() {
        openMainActivity();
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are finished instead of
        // another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void releaseAds() {
        if (adManager != null) {
            adManager.destroy();
        }
    }

    /**
     * Only a fully open bar (offset 0) and a fully scrolled one change the state; positions in
     * between keep the last value.
     */
    public enum AppBarState {
        EXPANDED,
        COLLAPSED
    }

    /**
     * Switches the toolbar between transparent and colorPrimary as the AppBarLayout scrolls;
     * threshold is a pixel height compared with the visible part of the collapsing layout.
     */
    static final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        final BaseActivity activity;
        final CollapsingToolbarLayout collapsingLayout;
        final int threshold;

        ToolbarOffsetListener(BaseActivity baseActivity, CollapsingToolbarLayout collapsingToolbarLayout, int threshold) {
            this.activity = baseActivity;
            this.collapsingLayout = collapsingToolbarLayout;
            this.threshold = threshold;
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Example with layout height 300, threshold 100 and scroll range 250: offset -250 sets
            // COLLAPSED, and 300-250=50 is not above 100, so the toolbar turns colorPrimary.
            // Scrolling back to -100 keeps COLLAPSED, but 300-100=200 exceeds 100, so the opaque
            // toolbar turns transparent and the state is forced to EXPANDED.
            if (verticalOffset == 0) {
                this.activity.appBarState = BaseActivity.AppBarState.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                this.activity.appBarState = BaseActivity.AppBarState.COLLAPSED;
            }
            // toolbar turns opaque once collapsed below the threshold, transparent again otherwise
            if (this.collapsingLayout.getHeight() + verticalOffset > this.threshold || !this.activity.appBarState.equals(BaseActivity.AppBarState.COLLAPSED)) {
                // An already transparent toolbar returns untouched, so the background is set only
                // when it changes.
                if (!this.activity.transparentToolbar) {
                    this.activity.appBarState = BaseActivity.AppBarState.EXPANDED;
                    this.activity.toolbar.setBackgroundColor(
                            ContextCompat.getColor(this.activity, android.R.color.transparent));
                    this.activity.transparentToolbar = true;
                    return;
                }
                return;
            }
            this.activity.toolbar.setBackgroundColor(
                    ContextCompat.getColor(this.activity, R.color.colorPrimary));
            this.activity.transparentToolbar = false;
        }
    }

}
