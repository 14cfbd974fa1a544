/*
 * Hosts one fragment in the fragment container, picked from intent extras and the first-launch
 * flag, and routes close and back actions. onCreate reads the fragment name, section code and
 * deeplink flag. A non-empty section opens an alerts, favourites, watchlist or widget watchlist
 * screen for a logged-in user, or settings otherwise. With no section, first launch starts a setup
 * flow on FavouriteFragment; the close image then moves it to WatchlistFragment and from there to
 * MainActivity. onBackPressed reuses the same fields to decide whether to finish.
 */
package com.sybezo.tvtimes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.fragment.BaseFragment;
import com.sybezo.tvtimes.fragment.FavouriteFragment;
import com.sybezo.tvtimes.fragment.MyAlertsFragment;
import com.sybezo.tvtimes.fragment.MyFavoritesFragment;
import com.sybezo.tvtimes.fragment.MyWatchlistFragment;
import com.sybezo.tvtimes.fragment.SettingsFragment;
import com.sybezo.tvtimes.fragment.WatchlistFragment;
import com.sybezo.tvtimes.util.AppUtils;

public class SettingsActivity extends BaseActivity {

    // String for storing the fragment name
    private String fragmentName;
    /**
     * Set by the generated binder during ButterKnife.bind; showCloseImage and hideCloseImage
     * toggle its visibility.
     */
    @BindView(R.id.close)
    ImageView closeImage;

    /**
     * Holds a section code from the intent; when non-empty, back always finishes the activity.
     */
    private String section;
    /**
     * When true, back also calls handleDeeplinkBack after finishing or running the default back
     * handling.
     */
    private boolean fromDeeplink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run after setContentView so the close view exists, and before the click listener is
        // set, or closeImage is still null.
        ButterKnife.bind(this);
        setToolbarTitle("");

        // Default analytics path for every screen except the setup steps: a slash followed by the
        // settings category string.
        String analyticsFragmentPath = "/" + getString(R.string.event_category_settings);
        fragmentName = getIntent().getStringExtra("KEY_FRAGMENT");
        section = getIntent().getStringExtra("KEY_SECTION");
        fromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        if (!TextUtils.isEmpty(section)) {
            // open the section requested through the intent
            ReminderManager.getInstance();
            // An unset flag counts as first launch, so the default language is applied.
            if (AppUtils.getBoolean(this, "FIRST_TIME_LAUNCH", true))
                AppUtils.setDefaultLanguage(this);
            ReminderManager.getInstance();
            // Codes are matched ignoring case, so "A" opens alerts; a logged-in user with any code
            // other than a, f, w or aw gets no fragment.
            if (ReminderManager.isUserLoggedIn(this)) {
                if (section.equalsIgnoreCase("a")) {
                    loadFragment(MyAlertsFragment.newInstance(), analyticsFragmentPath);
                } else if (section.equalsIgnoreCase("f")) {
                    loadFragment(MyFavoritesFragment.newInstance(), analyticsFragmentPath);
                } else if (section.equalsIgnoreCase("w")) {
                    loadFragment(MyWatchlistFragment.newInstance(), analyticsFragmentPath);
                } else if (section.equalsIgnoreCase("aw")) {
                    loadFragment(WatchlistFragment.newInstance("INVOKED_FROM_WIDGET"), analyticsFragmentPath);
                }
            } else {
                loadFragment(SettingsFragment.newInstance(), analyticsFragmentPath);
            }
        } else {
            ReminderManager.getInstance();
            if (AppUtils.getBoolean(this, "FIRST_TIME_LAUNCH", true)) {
                // Overwrites the intent value so onBackPressed recognises FavouriteFragment as the
                // entry screen and finishes.
                fragmentName = FavouriteFragment.class.getName();
                loadFragment(FavouriteFragment.newInstance(SettingsActivity.class.getName()),
                        "/" + getString(R.string.event_category_set_up));
            } else if (fragmentName != null && fragmentName.equals(MyWatchlistFragment.class.getName())) {
                loadFragment(MyWatchlistFragment.newInstance(), analyticsFragmentPath);
            } else {
                // A missing or unrecognised name falls back to settings, and the field is set to
                // match.
                fragmentName = SettingsFragment.class.getName();
                loadFragment(SettingsFragment.newInstance(), analyticsFragmentPath);
            }
        }
        // Close only acts on the setup screens: favourites advances to watchlist setup, watchlist
        // exits to the main screen, and any other fragment ignores the click.
        closeImage.setOnClickListener(v -> {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof FavouriteFragment) {
                showWatchlistSetup();
            } else if (fragment instanceof WatchlistFragment){
                goToMainActivity();
            }
        });
    }

    public final void showCloseImage(){
        closeImage.setVisibility(View.VISIBLE);
    }
    public final void hideCloseImage(){
        closeImage.setVisibility(View.GONE);
    }

    /**
     * Loads the Choose Watchlist Fragment
     */
    public final void showWatchlistSetup() {
        // Nests the favourites step under setup, giving "/" + set-up category + "/" + favourite
        // category.
        String analyticsFragmentPath = "/" + getString(R.string.event_category_set_up) + "/" + getString(R.string.event_category_set_up_favourite);
        loadFragment(WatchlistFragment.newInstance(SettingsActivity.class.getName()), analyticsFragmentPath);
    }

    public final void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so back from MainActivity does not return to setup.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here and reported as consumed; other items go to the superclass.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {
        // Entry screens finish the activity. For example, on first launch fragmentName names
        // FavouriteFragment, so back finishes while favourites is shown, but once
        // WatchlistFragment replaces it the default back handling runs.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment) {
            finish();
        } else if (fragmentName != null && fragmentName.equals(FavouriteFragment.class.getName())
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FavouriteFragment) {
            finish();
        } else if (fragmentName != null && fragmentName.equals(MyWatchlistFragment.class.getName())
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyWatchlistFragment) {
            finish();
        } else if (!TextUtils.isEmpty(section)) {
            finish();
        } else {
            super.onBackPressed();
        }
        // Runs after whichever branch above was taken, including after finish.
        if (fromDeeplink) {
            handleDeeplinkBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is handled, whatever the request code: a fresh SettingsActivity
        // with no extras starts and takes the no-section path.
        if (resultCode == 200) {
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
        }
    }
}
