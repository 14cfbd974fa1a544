package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.helper.DeepLinkAction;
import com.sybezo.tvtimes.helper.PrefixedDeepLinkAction;
import com.sybezo.tvtimes.manager.AnalyticsHelper;
import com.sybezo.tvtimes.util.AppUtils;
import com.urbanairship.actions.b_2;
import com.urbanairship.actions.d_2;
import com.urbanairship.q;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push, ads and analytics start only on a device whose user accepted the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private static final String PUSH_ENABLED = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";

    @Test
    @Config(application = AcceptedApp.class)
    public void acceptedPolicyRegistersThePushActionsAndADeepLinkOpensTheLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(AnalyticsHelper.getInstance().initialized);
        d_2 registry = q.a().f;
        d_2.a_2 deepLink = registry.a("deep_link_action");
        assertTrue(deepLink.b instanceof DeepLinkAction);
        assertTrue(registry.a("open_external_url_action").b instanceof PrefixedDeepLinkAction);

        // as the push service runs an opened push's action: predicate, then the action
        b_2 opened = new b_2(2, "p/4100");
        assertFalse(deepLink.c.a(new b_2(1, "p/4100")));
        assertTrue(deepLink.c.a(opened) && deepLink.b.b(opened));
        deepLink.b.a(opened);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p/4100", started.getStringExtra("DEEPLINK"));
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started.getFlags() & task);
        assertTrue(app.getSharedPreferences("com.urbanairship.push", 0).getBoolean(PUSH_ENABLED, false));
    }

    @Test
    @Config(application = NewApp.class)
    public void withoutThePolicyNothingStarts() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(AnalyticsHelper.getInstance().initialized);
        assertFalse(app.getSharedPreferences("com.urbanairship.push", 0).contains(PUSH_ENABLED));
    }

    /** The app starting in a new process: Robolectric keeps static fields from earlier tests. */
    public static class NewApp extends TVApplication {
        @Override
        public void onCreate() {
            try {
                Field preferences = AppUtils.class.getDeclaredField("sharedPreferences");
                preferences.setAccessible(true);
                preferences.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            AnalyticsHelper.getInstance().initialized = false;
            super.onCreate();
        }
    }

    /** A device that holds the user's acceptance of the privacy policy. */
    public static class AcceptedApp extends NewApp {
        @Override
        public void onCreate() {
            getSharedPreferences(getString(R.string.shared_preferences_file), MODE_PRIVATE).edit()
                    .putBoolean("PRIVACY_POLICY_ACCEPTED", true).commit();
            super.onCreate();
        }
    }
}
