/*
 * Robolectric tests that start the app through two Application subclasses and check what the app's
 * own onCreate then set up: the analytics helper's initialized flag, the push-enabled preference
 * and the push actions registered under fixed names. NewApp clears state that Robolectric keeps
 * between tests before it calls the real onCreate. AcceptedApp stores PRIVACY_POLICY_ACCEPTED and
 * then delegates to NewApp, so the acceptance is already written when TVApplication.onCreate runs.
 * A third test uses the accepted app to open the news section and counts ad rows with a recursive
 * walk of the view tree.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.holder.AdCardHolder;
import com.sybezo.tvtimes.helper.DeepLinkAction;
import com.sybezo.tvtimes.helper.PrefixedDeepLinkAction;
import com.sybezo.tvtimes.manager.AnalyticsHelper;
import com.urbanairship.actions.b_2;
import com.urbanairship.actions.d_2;
import com.urbanairship.q;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.FeedServerRule;

/** Push, ads and analytics start only on a device whose user accepted the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Key looked up in the "com.urbanairship.push" preferences file, not in the app's own file;
     * the accepted test expects it true and the new-app test expects it absent.
     */
    private static final String PUSH_ENABLED = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";

    /**
     * JUnit applies this public rule field around each test method.
     */
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * Robolectric builds AcceptedApp as the application before this method runs, so every
     * assertion reads what onCreate left behind for a user who has accepted.
     */
    @Test
    @Config(application = AcceptedApp.class)
    public void acceptedPolicyRegistersThePushActionsAndADeepLinkOpensTheLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(AnalyticsHelper.getInstance().initialized);
        // Both named entries must hold the app's own action classes, DeepLinkAction and
        // PrefixedDeepLinkAction, so a registration of any other class fails here.
        d_2 registry = q.a().f;
        d_2.a_2 deepLink = registry.a("deep_link_action");
        assertTrue(deepLink.b instanceof DeepLinkAction);
        assertTrue(registry.a("open_external_url_action").b instanceof PrefixedDeepLinkAction);

        // as the push service runs an opened push's action: predicate, then the action
        b_2 opened = new b_2(2, "p/4100");
        // The same path built with a first argument of 1 must be rejected while 2 is accepted, so
        // the check below depends on that argument and not only on the path.
        assertFalse(deepLink.c.a(new b_2(1, "p/4100")));
        assertTrue(deepLink.c.a(opened) && deepLink.b.b(opened));
        deepLink.b.a(opened);

        // Robolectric records started activities instead of launching them, and this returns the
        // one the action started, or null if it started none.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p/4100", started.getStringExtra("DEEPLINK"));
        // Masking with both flags ignores any other flags the action sets; for example NEW_TASK |
        // CLEAR_TASK | SINGLE_TOP masked with task gives task and still passes.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started.getFlags() & task);
        // The default of false makes a missing key fail, so onCreate must have written true.
        assertTrue(app.getSharedPreferences("com.urbanairship.push", 0).getBoolean(PUSH_ENABLED, false));
    }

    @Test
    @Config(application = NewApp.class)
    public void withoutThePolicyNothingStarts() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(AnalyticsHelper.getInstance().initialized);
        // contains and not getBoolean, so the key must be absent; a stored false would also fail.
        assertFalse(app.getSharedPreferences("com.urbanairship.push", 0).contains(PUSH_ENABLED));
    }

    /**
     * A 3000dp tall window lays the tab's whole list out at once, so every story row and any ad
     * row exists as a child view that can be counted.
     */
    @Test
    @Config(application = AcceptedApp.class, qualifiers = "h3000dp")
    public void aNewsListWithAdSlotsShowsAllItsStoriesAndNoAdRows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the first launch done and English as the language before MainActivity is built, so
        // the activity starts as it would for a returning reader.
        app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_TIME_LAUNCH", false).putString("SP_DEFAULT_LANGUAGE", "English").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        MainScreenTest.waitForText(main, "English Featured: Season finale draws a record audience");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        List<String> texts = MainScreenTest.waitForText(main, "English TV News: Talk show moves to a prime-time slot");
        // Extra looper passes after the wanted text appears let work still queued on the main
        // looper finish before the list is read again.
        for (int i = 0; i < 20; i++) {
            MainScreenTest.idle();
        }
        // Read again after the idling, because the texts returned by waitForText may predate later
        // layout.
        texts = StartApp.visibleTexts(main.getWindow().getDecorView());
        for (String topic : new String[]{"Season finale draws a record audience", "New quiz show announces its host",
                "Drama series renewed for a third season", "Behind the scenes of the dance contest"}) {
            assertTrue(topic, texts.contains("English TV News: " + topic));
        }
        assertEquals(0, adRows(main.getWindow().getDecorView()));
    }

    /**
     * Counts, across the whole tree, the RecyclerView children whose view holder is an
     * AdCardHolder. A RecyclerView is also a ViewGroup, so after its own holders are counted the
     * walk still descends into its children and reaches nested lists; any other view adds 0. Only
     * attached children are seen, so rows not laid out are not counted.
     */
    static int adRows(View view) {
        int rows = 0;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                rows += list.getChildViewHolder(list.getChildAt(i)) instanceof AdCardHolder ? 1 : 0;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += adRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }

    /** The app starting in a new process: Robolectric keeps static fields from earlier tests. */
    public static class NewApp extends TVApplication {
        @Override
        public void onCreate() {
            // forgetPreferencesOfEarlierTests is an instance method, so a throwaway MainScreenTest
            // is made just to clear AppUtils's static cache before this application's preferences
            // are read.
            try {
                new MainScreenTest().forgetPreferencesOfEarlierTests();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The helper is a singleton that survives between tests, so its flag is reset before
            // super.onCreate; otherwise the new-app test could see true left over from an accepted
            // run.
            AnalyticsHelper.getInstance().initialized = false;
            super.onCreate();
        }
    }

    /** A device that holds the user's acceptance of the privacy policy. */
    public static class AcceptedApp extends NewApp {
        @Override
        public void onCreate() {
            // commit writes synchronously, so the acceptance is stored before NewApp and then
            // TVApplication run their onCreate.
            getSharedPreferences(getString(R.string.shared_preferences_file), MODE_PRIVATE).edit()
                    .putBoolean("PRIVACY_POLICY_ACCEPTED", true).commit();
            super.onCreate();
        }
    }
}
