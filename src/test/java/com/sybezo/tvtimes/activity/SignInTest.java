/*
 * One Robolectric test drives sign-in from the drawer header through LoginActivity. It covers
 * empty-form validation, the Facebook failure toast, sign-up, password reset, a wrong password and
 * then the right one. Afterwards the header must show the user, and the new account's watchlist
 * and favourite channels must be empty. Before and after each test, static fields of AppUtils and
 * SSOManager are cleared by reflection; SettingsTest reuses these methods and type. Answers that
 * arrive asynchronously are awaited by idling the main looper up to 300 times, as waitForToast
 * does.
 */
package com.sybezo.tvtimes.activity;

import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodor.library.manager.SSOManager;
import com.sybezo.tvtimes.MainScreenTest;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.fragment.LoginFragment;
import com.sybezo.tvtimes.util.AppUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void signUpFromTheDrawerThenSignInShowsTheUserInTheHeader() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View header = main.get().navigationView.getHeaderView(0);
        header.findViewById(R.id.btn_signin).performClick();
        // MainActivity is paused and stopped while LoginActivity is in front, then restarted after
        // sign-in.
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();

        login.findViewById(R.id.btn_signin).performClick();
        // With every field empty, the first check fails on the email field and shows this toast.
        assertEquals(login.getString(R.string.lbl_email_id) + " " + login.getString(R.string.lbl_cant_be_left_empty),
                ShadowToast.getTextOfLatestToast());

        // no Facebook here: its sign-in ends in the code's failure message
        login.findViewById(R.id.btn_fb_login).performClick();
        waitForToast("We are unable to process your request right now.Please try later.");

        login.findViewById(R.id.tv_signup).performClick();
        // Idling commits the fragment change so the sign-up form's fields can be found by id.
        idle();
        type(login, R.id.et_email, "ann@viewers.test");
        type(login, R.id.et_first_name, "Ann");
        type(login, R.id.et_last_name, "Lee");
        type(login, R.id.et_mobile_number, "9876543210");
        type(login, R.id.et_password, "tv12!pass");
        type(login, R.id.et_confirm_password, "tv12!pass");
        login.findViewById(R.id.btn_signup).performClick();
        waitForToast("Verification mail sent");
        idle();
        // After sign-up, the container shows LoginFragment again.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);

        login.findViewById(R.id.tv_forgot_password).performClick();
        idle();
        type(login, R.id.et_email, "ann@viewers.test");
        login.findViewById(R.id.btn_reset).performClick();
        waitForToast("Reset link has been sent on mail.");
        idle();
        // After the reset link is sent, the container is back on LoginFragment.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);

        type(login, R.id.et_email, "ann@viewers.test");
        type(login, R.id.et_password, "wrong1!");
        login.findViewById(R.id.btn_signin).performClick();
        waitForToast("Invalid email id or password.");

        type(login, R.id.et_password, "tv12!pass");
        login.findViewById(R.id.btn_signin).performClick();
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            idle();
        }
        assertTrue(login.isFinishing());
        // The finished LoginActivity must have set result code 200.
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals("80001", AppUtils.getString(login, "SP_USER_ID"));

        // Restarting and resuming MainActivity refreshes its header with the signed-in user.
        main.restart().resume();
        idle();
        TextView name = (TextView) header.findViewById(R.id.user_name);
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.btn_signin).getVisibility());

        // the new account holds nothing yet: its watchlist and its favourite channels are empty
        main.get().findViewById(R.id.footer_item).performClick();
        final SettingsActivity watchlist = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        waitUntil("the watchlist", () -> texts(watchlist.getWindow().getDecorView()).contains(watchlist.getString(R.string.lbl_empty_watchlist)));
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_my_favorites).performClick();
        // btn_more showing marks the favourites screen as loaded before its texts are checked.
        waitUntil("the favourites", () -> settings.findViewById(R.id.btn_more).isShown());
        assertFalse(texts(settings.getWindow().getDecorView()).contains("Starlight"));
        assertFalse(texts(settings.getWindow().getDecorView()).contains("Arena"));
    }

    @Before
    public void beginSignedOut() throws Exception {
        // Statics are cleared before setting up a returning English reader, so no earlier test's
        // user or preferences remain.
        forgetStatics();
        MainScreenTest.returningEnglishReader();
    }

    /** AppUtils's preferences and SSOManager's current user live in statics, beyond one test's application. */
    @After
    public void forgetStatics() throws Exception {
        // Each pair names a class and its static field; each field is set to null by reflection,
        // and a missing field makes the method throw.
        for (Object[] owner : new Object[][]{{AppUtils.class, "sharedPreferences"}, {SSOManager.class, "mInstance"}}) {
            Field field = ((Class<?>) owner[0]).getDeclaredField((String) owner[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the toast shows (the SSO answers arrive on their own threads). */
    public static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 300 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        // After at most 300 idles the exact text is asserted, so a timeout fails with the expected
        // and the actual toast.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
