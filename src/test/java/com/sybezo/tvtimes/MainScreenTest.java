/*
 * Robolectric tests of MainActivity: the first-launch defaults, the location permission request
 * and the home sections, each drawer item opening its section, the home language filter, and back
 * closing an open drawer. The class also holds helpers that other test classes call:
 * forgetPreferencesOfEarlierTests and returningEnglishReader reset AppUtils's static preferences
 * cache and write a returning user's preferences, and idle and waitForText poll the main looper
 * while feeds answer from other threads. The preferences must be reset and written before
 * MainActivity is built, so that the built activity starts from them.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.WebViewActivity;
import com.sybezo.tvtimes.fragment.HomeFragment;
import com.sybezo.tvtimes.fragment.MovieFinderFragment;
import com.sybezo.tvtimes.fragment.NewsFragment;
import com.sybezo.tvtimes.fragment.PhotosFragment;
import com.sybezo.tvtimes.fragment.TvListingFragment;
import com.sybezo.tvtimes.fragment.VideosFragment;
import com.sybezo.tvtimes.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough to show every home section at once
public class MainScreenTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /** AppUtils keeps the preferences of the first Application it meets in a static; each test has a new one. */
    @Before
    public void forgetPreferencesOfEarlierTests() throws Exception {
        // The field is private and static, so reflection reaches it and set(null, null) clears it;
        // the next AppUtils call then meets the current test's Application.
        Field cached = AppUtils.class.getDeclaredField("sharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void firstLaunchWritesDefaultsShowsHomeAndTheDrawerOpensEachSection() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit component intent is passed, as a launch would pass one, instead of the
        // default intent that buildActivity makes.
        Intent intent = new Intent().setComponent(new ComponentName(app, MainActivity.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // first launch: the location permission is asked; the user declines it
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the denial is delivered by calling the result
        // callback directly.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        // Each getter's default is the opposite of the expected value (true, false, 0, null), so a
        // key the first launch did not write fails its check.
        assertFalse(prefs.getBoolean("FIRST_TIME_LAUNCH", true));
        assertTrue(prefs.getBoolean("IS_PUSH_NOTIFICATION", false));
        assertEquals(5, prefs.getInt("ALARM_MINS_BEFORE", 0));
        assertEquals("English", prefs.getString("SP_DEFAULT_LANGUAGE", null));

        List<String> texts = waitForText(activity, "English special: Shows to watch this week");
        assertTrue(texts.contains("English Featured: Season finale draws a record audience"));
        assertTrue(texts.contains("English Featured: New quiz show announces its host"));
        // The section heading is shown upper-cased, so the string resource is upper-cased before
        // it is compared.
        assertTrue(texts.contains(activity.getString(R.string.lbl_now_showing).toUpperCase()));
        assertTrue(texts.contains("English Quiz Night"));
        assertTrue(texts.contains("English photos: Red carpet looks"));
        assertTrue(shown(activity) instanceof HomeFragment);

        Menu drawer = activity.navigationView.getMenu();
        // Parallel arrays: items[i] must open a fragment of exactly class sections[i], so both
        // arrays must keep the same length and order.
        int[] items = {R.id.fragment_news, R.id.fragment_tvlisting, R.id.fragment_movie_finder, R.id.fragment_photos, R.id.fragment_vidoes};
        Class<?>[] sections = {NewsFragment.class, TvListingFragment.class, MovieFinderFragment.class, PhotosFragment.class, VideosFragment.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            idle();
            assertEquals(sections[i], shown(activity).getClass());
        }
        // This item starts WebViewActivity with a URL extra instead of swapping the fragment, so
        // the recorded intent is checked here.
        drawer.performIdentifierAction(R.id.fragment_recommended_apps, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.app-site.example/recommendedapp.cms", web.getStringExtra("URL"));
        // Ending on Home checks that Home can be reached again after every other section.
        drawer.performIdentifierAction(R.id.fragment_home, 0);
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void choosingAnotherLanguageInTheHomeFilterReloadsHomeWithItsStories() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_TIME_LAUNCH", false).putString("SP_DEFAULT_LANGUAGE", "English").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(activity, "English Featured: Season finale draws a record audience");

        activity.findViewById(R.id.fab).performClick();
        idle();
        // The idle before this lets the fragment transaction commit, so the DialogFragment can be
        // found by its "fragment_edit_name" tag.
        View filter = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getView();
        ArrayList<View> chips = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches part of a text without regard to case, and the first match
        // is taken as the Hindi chip.
        filter.findViewsWithText(chips, "Hindi", View.FIND_VIEWS_WITH_TEXT);
        chips.get(0).performClick();
        // The choice takes effect only through the done button, after which home must reload with
        // Hindi stories.
        filter.findViewById(R.id.toolbar_done).performClick();

        List<String> texts = waitForText(activity, "Hindi Featured: Season finale draws a record audience");
        assertFalse(texts.contains("English Featured: Season finale draws a record audience"));
        waitForText(activity, "Hindi Quiz Night");
    }

    @Test
    public void backOnHomeWithTheDrawerOpenClosesOnlyTheDrawer() throws Exception {
        returningEnglishReader();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(activity, "English Featured: Season finale draws a record audience");
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // android.R.id.home is the toolbar's navigation button, and clicking it as a menu item
        // must open the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // no frames are drawn here, so each step of the slide is computed as a frame would
        ListingsScreen.waitUntil("the drawer open", () -> {
            // No frames are drawn, so each poll calls computeScroll to step the slide until the
            // drawer counts as open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        activity.onBackPressed();
        ListingsScreen.waitUntil("the drawer closed", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        // Back must be consumed by the open drawer: the activity must not finish and Home must
        // stay shown.
        assertFalse("the activity is finishing", activity.isFinishing());
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    /** A returning English reader: AppUtils's cached preferences forgotten, the first launch done. */
    public static void returningEnglishReader() throws Exception {
        // Called on a throwaway instance because the method only touches a static.
        new MainScreenTest().forgetPreferencesOfEarlierTests();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_TIME_LAUNCH", false).putString("SP_DEFAULT_LANGUAGE", "English").commit();
    }

    static Fragment shown(MainActivity activity) {
        // The fragment now in the container, or null if none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void idle() throws InterruptedException {
        // The sleep gives feed threads time to post their answers, and idle then runs everything
        // queued on the main looper, including those posts.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the screen shows the text (feeds arrive on their own threads). */
    static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 300; i++) {
            idle();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
            if (texts.contains(text)) {
                return texts;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts);
    }
}
