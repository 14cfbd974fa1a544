/*
 * One long Robolectric test opens settings from the drawer header. It checks the user name and
 * version, the Intent each link starts, the language fragment and back, and signing out through
 * its confirmation dialog, then signs in again through LoginActivity. The MainActivity controller
 * is paused and stopped whenever it starts another screen, then restarted and resumed so its
 * header refreshes. signedUpAndSignedIn, await and click are package-visible statics so other
 * tests can reuse them, and await shares a one-slot array with the callbacks. NoConsentYet resets
 * static state before the application starts, and the before and after methods delegate to
 * SignInTest.
 */
package com.sybezo.tvtimes.activity;

import static com.sybezo.tvtimes.MainScreenTest.idle;
import static com.sybezo.tvtimes.activity.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.library.basemodels.BusinessObject;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.fragment.LanguageFragment;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.urbanairship.q;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTest.NoConsentYet.class)
public class SettingsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void settingsShowTheUserOpenEachLinkAndSignOutBackToMainActivity() throws Exception {
        signedUpAndSignedIn();
        // The controller is kept rather than its activity so the test can drive MainActivity's
        // lifecycle later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View header = main.get().navigationView.getHeaderView(0);
        header.findViewById(R.id.settings).performClick();
        // Pausing and stopping MainActivity matches it going to the background while settings is
        // in front.
        main.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Ann Lee", ((TextView) settings.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Version 1.2.1", ((TextView) settings.findViewById(R.id.tv_version_no)).getText().toString());

        Intent about = click(settings, R.id.tv_about_us);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        assertEquals(settings.getString(R.string.about_us), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The about page must load its URL with JavaScript on, and its WebViewClient must take
        // over a followed link (returning true) and load that link itself.
        assertEquals("http://m.publisher.example/infoandterms/24593808.cms", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.publisher.example/next.cms"));
        assertEquals("http://m.publisher.example/next.cms", shadowOf(web).getLastLoadedUrl());

        assertEquals(BookMarkActivity.class.getName(), click(settings, R.id.tv_my_bookmarks).getComponent().getClassName());
        // Rate app starts an Intent whose data is the store's market URI for this package.
        assertEquals("market://details?id=com.sybezo.tvtimes", click(settings, R.id.tv_rate_app).getDataString());
        // Send feedback starts an Intent that carries the mail Intent in EXTRA_INTENT, the way a
        // chooser does.
        Intent mail = click(settings, R.id.tv_send_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(settings.getString(R.string.feedback_email_id), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(settings.getString(R.string.feedback_email_subject) + " 1.2.1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body must carry the device model and OS version lines built from Build.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model - " + Build.MANUFACTURER + " " + Build.MODEL + "\nOS Version - " + Build.VERSION.RELEASE));

        settings.findViewById(R.id.tv_language_preference).performClick();
        idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LanguageFragment);
        // Back pops the language fragment, returning to the settings list before sign-out.
        settings.onBackPressed();
        idle();

        settings.findViewById(R.id.tv_sign_out).performClick();
        // Sign-out only happens once the dialog's logout button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        idle();
        // After sign-out, settings starts a new SettingsActivity, the user is no longer logged in
        // and the default language stays English.
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ReminderManager.isUserLoggedIn(settings));
        assertEquals("English", AppUtils.getString(settings, "SP_DEFAULT_LANGUAGE"));

        // Restarting and resuming MainActivity makes its header reflect the signed-out state.
        main.restart().resume();
        idle();
        assertEquals(View.GONE, header.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.btn_signin).getVisibility());

        // signing in again with the right password
        header.findViewById(R.id.btn_signin).performClick();
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        type(login, R.id.et_email, "ann@viewers.test");
        type(login, R.id.et_password, "tv12!pass");
        login.findViewById(R.id.btn_signin).performClick();
        // Idles the looper up to 300 times, stopping as soon as login finishes after the SSO
        // answer.
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            idle();
        }
        main.restart().resume();
        idle();
        assertEquals("Ann Lee", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        // The listing-service id stored by sign-in must be 80001.
        assertEquals("80001", AppUtils.getString(login, "SP_USER_ID"));
    }

    /**
     * Returns the Intent the click started, or null if it started none.
     */
    static Intent click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** A user signed up and signed in through SSOManager, with the listing service's id. */
    static void signedUpAndSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One slot that the callbacks fill; await clears it and then waits for it to be filled
        // again.
        final Object[] done = new Object[1];
        SSOManager.OnSSOProcessed next = new SSOManager.OnSSOProcessed() {
            public void onSSOSuccess(User user) {
                done[0] = user;
            }

            public void onSSOFailure(SSOResponse response) {
                // A failed SSO step ends the test with the service's error message.
                throw new AssertionError(response.getErrorMsg());
            }
        };
        // Signs up, then signs in with the same credentials, waiting after each step for its
        // callback.
        SSOManager.getInstance().signUpWithIndiaTimes(app, "ann@viewers.test", "tv12!pass", "9876543210", "Ann", "Lee", next);
        await(done);
        SSOManager.getInstance().loginWithIndiaTimes(app, "ann@viewers.test", "tv12!pass", next);
        await(done);
        // Registering the third-party user with ReminderManager gives the signed-in user a
        // listing-service id.
        ReminderManager.getInstance().registerThirdPartyUser(app, new ReminderManager.ResultCallback() {
            public void onSuccess(BusinessObject registration) {
                done[0] = registration;
            }

            public void onFailure() {
                throw new AssertionError("no listing id");
            }
        });
        await(done);
    }

    static void await(Object[] done) throws InterruptedException {
        // The slot is cleared first, then the looper is idled until a callback fills it or 300
        // rounds pass; after that it returns without failing.
        done[0] = null;
        for (int i = 0; i < 300 && done[0] == null; i++) {
            idle();
        }
    }

    /** The app on a device whose user has not yet answered the privacy policy: push has not taken off. */
    public static class NoConsentYet extends TVApplication {
        @Override
        public void onCreate() {
            try {
                // Static state is cleared and q's static field shared is set to null by reflection
                // before super.onCreate runs; any reflection failure becomes an
                // IllegalStateException.
                new SignInTest().forgetStatics();
                Field airship = q.class.getDeclaredField("shared");
                airship.setAccessible(true);
                airship.set(null, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Before
    public void beginSignedOut() throws Exception {
        new SignInTest().beginSignedOut();
    }

    @After
    public void forgetStatics() throws Exception {
        new SignInTest().forgetStatics();
    }
}
