/*
 * Runs the main screen: a navigation drawer whose menu items swap content fragments, and a drawer
 * header that shows the signed-in user or a sign-in button. On first launch, onCreate asks for
 * fine location and stores default preferences, and setupNavigation waits for the permission
 * answer. On later launches navigation is set up at once. setupNavigation creates drawerToggle,
 * wires the header clicks, opens the section named by KEY_SECTION and installs the menu listener,
 * all of which lead to showFragmentForItem. refreshUserInfo repaints the header on resume and
 * after a successful result for request 100.
 */
package com.sybezo.tvtimes.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.controls.CircularImageView;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.fragment.BaseFragment;
import com.sybezo.tvtimes.fragment.HomeFragment;
import com.sybezo.tvtimes.fragment.MovieFinderFragment;
import com.sybezo.tvtimes.fragment.MyWatchlistFragment;
import com.sybezo.tvtimes.fragment.NewsFragment;
import com.sybezo.tvtimes.fragment.PhotosFragment;
import com.sybezo.tvtimes.fragment.TvListingFragment;
import com.sybezo.tvtimes.fragment.VideosFragment;

import e.a.a.a.d_2;
import e.a.a.a.e_2;

public class MainActivity extends BaseActivity {
    @BindView
    TextView footerView;
    @BindView
    DrawerLayout mDrawer;
    @BindView
    public NavigationView navigationView;
    /**
     * Set true when the location request is refused or cancelled. onCreate checks it before asking
     * again.
     */
    private boolean permissionDenied;
    View headerView;
    private Button signInButton;
    private TextView userNameView;
    private CircularImageView userImageView;
    /**
     * Null until setupNavigation runs, which on first launch waits for the permission answer. This
     * is why onPostCreate, onConfigurationChanged and onOptionsItemSelected check it for null.
     */
    private ActionBarDrawerToggle drawerToggle;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (this.navigationView != null) {
            // Header child 0 holds the user name, sign-in button and user image looked up below.
            // If the drawer or the header is missing, these fields stay null.
            this.headerView = this.navigationView.getHeaderView(0);
            if (this.headerView != null) {
                this.userNameView = (TextView) ButterKnife.findById(this.headerView, R.id.user_name);
                this.signInButton = (Button) ButterKnife.findById(this.headerView, R.id.btn_signin);
                this.userImageView = (CircularImageView) ButterKnife.findById(this.headerView, R.id.user_image);
            }
        }
        ReminderManager.getInstance();
        if (AppUtils.getBoolean(this, "FIRST_TIME_LAUNCH", true)) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is granted.
            // Otherwise a request with code 1 is made, and setupNavigation runs later from
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                if (!this.permissionDenied) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                } else {
                    // On this path the stored language is the bundled default string, not the one
                    // chosen by setDefaultLanguage.
                    AppUtils.putString(this, "SP_DEFAULT_LANGUAGE", getString(R.string.default_langauge));
                    setupNavigation();
                }
            } else {
                AppUtils.setDefaultLanguage(this);
                setupNavigation();
            }
            // Store the default preferences on first launch
            AppUtils.putBoolean(this, "FIRST_TIME_LAUNCH", false);
            ReminderManager.getInstance();
            AppUtils.putBoolean(this, "IS_PUSH_NOTIFICATION", true);
            AppUtils.putBoolean(this, "IS_ADD_TO_CALENDER", false);
            AppUtils.putBoolean(this, "IS_ADD_ALERTS_TO_WATCHLIST", true);
            AppUtils.putBoolean(this, "IS_NOTIFY_ME_OF_WATCHLIST", false);
            AppUtils.putInt(this, "ALARM_MINS_BEFORE", 5);
            AppUtils.putInt(this, "TV_LISTING_VIEW", 0);
            AppUtils.putInt(this, "MOVIE_LISTING_VIEW", 0);
            // Returning here keeps the setupNavigation call below from running a second time on
            // first launch.
            return;
        }
        setupNavigation();
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        switch (i) {
            case 1:
                // An empty result array means the request was interrupted, and it is treated like
                // a refusal. For example, iArr = [-1] stores the fallback language, while [0]
                // calls setDefaultLanguage. Both paths then set up navigation.
                if (iArr.length <= 0 || iArr[0] != 0) {
                    this.permissionDenied = true;
                    AppUtils.putString(this, "SP_DEFAULT_LANGUAGE", getString(R.string.default_langauge));
                    setupNavigation();
                    return;
                }
                AppUtils.setDefaultLanguage(this);
                setupNavigation();
                return;
            default:
                return;
        }
    }

    @OnClick
    void onFooterClick() {
        Intent intent;
        this.mDrawer.closeDrawers();
        AppUtils.trackEvent(getResources().getString(R.string.event_name_watchlist_shortcut), getResources().getString(R.string.event_category_watchlist_shortcut), getResources().getString(R.string.event_category_my_watchlist), null);
        ReminderManager.getInstance();
        // A logged-in user goes to SettingsActivity opened on MyWatchlistFragment. Otherwise
        // LoginActivity starts without KEY_FRAGMENT, so it shows LoginFragment with
        // SIGN_IN_REQUIRED.
        if (ReminderManager.isUserLoggedIn(this)) {
            intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("KEY_FRAGMENT", MyWatchlistFragment.class.getName());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    private void setupNavigation() {
        // Each time the drawer opens, the toggle runs an e_2.a_2 chain on the header's settings
        // view with the Settings text. The d_2 callback passed to that chain runs a second chain
        // on footerView with the Watchlist text.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.mDrawer, getToolbar(), R.string.drawer_open, R.string.drawer_close) {
            public final void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                new e_2.a_2(MainActivity.this).a((View) MainActivity.this.headerView.findViewById(R.id.settings)).c("Settings").a((CharSequence) MainActivity.this.getString(R.string.lbl_next)).b("Tap here to to go to settings").a(new d_2() {
                    public final void a() {
                        new e_2.a_2(MainActivity.this).a(MainActivity.this.footerView).a().c("Watchlist").a((CharSequence) MainActivity.this.getString(R.string.lbl_got_it)).b("Tap here to see your watchlist").b();
                    }
                }).a(MainActivity.this.getString(R.string.showcase_home_2)).b();
            }
        };
        this.mDrawer.addDrawerListener(this.drawerToggle);
        // Each header listener closes the drawer before starting the next activity. The sign-in
        // button passes KEY_FRAGMENT SIGN_IN, so LoginActivity opens its login fragment.
        if (this.headerView != null) {
            this.headerView.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    MainActivity.this.mDrawer.closeDrawers();
                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    MainActivity.this.startActivity(intent);
                }
            });
            if (this.signInButton != null) {
                this.signInButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        MainActivity.this.mDrawer.closeDrawers();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.putExtra("KEY_FRAGMENT", "SIGN_IN");
                        MainActivity.this.startActivity(intent);
                    }
                });
            }
            if (this.userImageView != null) {
                this.userImageView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        MainActivity.this.mDrawer.closeDrawers();
                        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
            }
        }
        // KEY_SECTION picks a menu position, not an id: null, empty or home gives item 0, news
        // gives 1, tvlisting gives 2, movie gives 3, and anything else falls back to 0. For
        // example, "movie" shows item 3, and that item's id then decides the fragment in
        // showFragmentForItem.
        String stringExtra = getIntent().getStringExtra("KEY_SECTION");
        if (TextUtils.isEmpty(stringExtra) || TextUtils.equals("home", stringExtra)) {
            showFragmentForItem(this.navigationView.getMenu().getItem(0));
        } else {
            switch (stringExtra) {
                case "news":
                    showFragmentForItem(this.navigationView.getMenu().getItem(1));
                    break;
                case "tvlisting":
                    showFragmentForItem(this.navigationView.getMenu().getItem(2));
                    break;
                case "movie":
                    showFragmentForItem(this.navigationView.getMenu().getItem(3));
                    break;
                default:
                    showFragmentForItem(this.navigationView.getMenu().getItem(0));
                    break;
            }
        }
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                // Tapping the item that is already checked only closes the drawer, so its fragment
                // is not created again. Returning true marks the tapped item as selected.
                if (menuItem.isChecked()) {
                    MainActivity.this.mDrawer.closeDrawers();
                } else {
                    MainActivity.this.showFragmentForItem(menuItem);
                }
                return true;
            }
        });
    }

    private void refreshUserInfo() {
        SSOManager.getInstance().checkCurrentUser(this, new SSOManager.OnSSOProcessed() {
            public final void onSSOSuccess(User user) {
                String str;
                if (user != null) {
                    MainActivity.this.userNameView.setVisibility(View.VISIBLE);
                    MainActivity.this.signInButton.setVisibility(View.GONE);
                    String firstName = user.getFirstName();
                    // The display name is the first name alone when the last name is empty,
                    // otherwise first name, a space and last name. For example, "A" and "B" give
                    // "A B".
                    if (TextUtils.isEmpty(user.getLastName())) {
                        str = firstName;
                    } else {
                        str = firstName.concat(" " + user.getLastName());
                    }
                    MainActivity.this.userNameView.setText(str);
                    ImageLoader.getInstance().displayImage(user.getImgUrl(), MainActivity.this.userImageView);
                    return;
                }
                // A null user is handled like an SSO failure: default profile image, name hidden
                // and sign-in button shown.
                MainActivity.this.userImageView.setImageResource(R.drawable.ic_profile);
                MainActivity.this.userNameView.setVisibility(View.GONE);
                MainActivity.this.signInButton.setVisibility(View.VISIBLE);
            }

            public final void onSSOFailure(SSOResponse response) {
                MainActivity.this.userImageView.setImageResource(R.drawable.ic_profile);
                MainActivity.this.userNameView.setVisibility(View.GONE);
                MainActivity.this.signInButton.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Syncs the drawer indicator after state restore. It is skipped while navigation setup is
        // still waiting on the permission answer.
        if (this.drawerToggle != null) {
            this.drawerToggle.syncState();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.drawerToggle != null) {
            this.drawerToggle.onConfigurationChanged(configuration);
        }
    }

    private void showFragmentForItem(MenuItem menuItem) {
        BaseFragment vidoesFragment = null;
        switch (menuItem.getItemId()) {
            case R.id.fragment_home:
                vidoesFragment = HomeFragment.newInstance();
                break;
            case R.id.fragment_movie_finder:
                vidoesFragment = MovieFinderFragment.newInstance();
                break;
            case R.id.fragment_news:
                vidoesFragment = NewsFragment.newInstance(1);
                break;
            case R.id.fragment_photos:
                vidoesFragment = PhotosFragment.newInstance();
                break;
            // Recommended apps opens WebViewActivity with a URL and a title instead of a fragment.
            // The fragment stays null, so changeFragment is skipped.
            case R.id.fragment_recommended_apps:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", "http://m.app-site.example/recommendedapp.cms");
                intent.putExtra("KEY_TITLE", getString(R.string.lbl_recommended_apps));
                startActivity(intent);
                break;
            case R.id.fragment_tvlisting:
                vidoesFragment = TvListingFragment.newInstance(MainActivity.class.getName());
                break;
            case R.id.fragment_vidoes:
                vidoesFragment = VideosFragment.newInstance();
                break;
            default:
                vidoesFragment = HomeFragment.newInstance();
                break;
        }
        if (vidoesFragment != null) {
            changeFragment(vidoesFragment, null);
        }
        // The item is checked even for recommended apps, so that entry shows as selected while the
        // previous fragment stays on screen.
        menuItem.setChecked(true);
        this.mDrawer.closeDrawers();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (this.drawerToggle != null) {
                    // With a toggle present, the home button opens the drawer from the start edge
                    // (8388611 is Gravity.START). Without a toggle it acts as back. Either way the
                    // click is consumed.
                    this.mDrawer.openDrawer(8388611);
                } else {
                    super.onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        switch (i) {
            case 100:
                // Only request code 100 with RESULT_OK (-1) is acted on. The header is refreshed,
                // and a TV listing or movie finder on screen is replaced by a new instance through
                // menu item 2 or 3. Any other fragment is left as it is.
                if (i2 == -1) {
                    refreshUserInfo();
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TvListingFragment) {
                        showFragmentForItem(this.navigationView.getMenu().getItem(2));
                        return;
                    } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MovieFinderFragment) {
                        showFragmentForItem(this.navigationView.getMenu().getItem(3));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the header current after returning from login or
        // settings.
        refreshUserInfo();
    }

    public void onBackPressed() {
        // Closing the drawer ends this press. The fragment checks below do not run.
        if (this.mDrawer != null && this.mDrawer.isDrawerOpen(8388611)) {
            this.mDrawer.closeDrawers();
            return;
        }
        // With Home on screen the activity finishes. With exactly one back-stack entry the home
        // item is shown instead of popping. For example, from News with one entry, back shows Home
        // and the next back finishes.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            showFragmentForItem(this.navigationView.getMenu().getItem(0));
        } else {
            super.onBackPressed();
        }
    }
}
