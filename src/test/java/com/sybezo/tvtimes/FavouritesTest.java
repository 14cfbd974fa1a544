/*
 * Robolectric tests of the Settings screen for a signed-in user: the favourite channel list,
 * adding and removing a channel through the genre browser, searching channels, and choosing a
 * listing language. Before each test the SSO session static is cleared and a user is written the
 * way the app keeps it, a serialized User under current_user plus a listing user id saved through
 * ReminderManager; after each test the static is cleared again. Both tests reach Settings through
 * the drawer header with openSettings, then drive it by clicks and poll the main looper through
 * MainScreenTest's helpers until the expected text shows.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.User;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.manager.ReminderManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.FeedServerRule;

/**
 * A tall window, so the channel lists are laid out in full and every row's text can be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FavouritesTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * Signed in as the app keeps it: the SSO session's user, and the listing service's user 70001, whose
     * favourites the stand-in holds (Starlight and Arena).
     */
    @Before
    public void signedIn() throws Exception {
        // Clears any session left by an earlier test, so the user stored below is the one the
        // session starts from.
        forgetSession();
        // Also resets AppUtils's cached preferences and stores a finished first launch with
        // English as the language.
        MainScreenTest.returningEnglishReader();
        Context app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserId("sso1000");
        user.setFirstName("Asha");
        user.setLoginTime(System.currentTimeMillis());
        // Stored before any activity is built, so the drawer and Settings screens find this user
        // when they start.
        new DeviceResourceManager(app).addToSharedPref("current_user", Serializer.serialize(user));
        ReminderManager.saveUserId(app, "70001");
    }

    /** SSOManager keeps the session's user in a static: no later test may meet it. */
    @After
    public void forgetSession() throws Exception {
        // mInstance is private, so reflection with setAccessible is needed, and a static field is
        // set with null as the target object.
        Field session = SSOManager.class.getDeclaredField("mInstance");
        session.setAccessible(true);
        session.set(null, null);
    }

    @Test
    public void favouritesListTickUntickAndFindAChannel() throws Exception {
        SettingsActivity settings = openSettings();
        // Asha is the first name of the User stored in signedIn.
        assertEquals("Asha", ((TextView) settings.findViewById(R.id.tv_user_name)).getText().toString());
        settings.findViewById(R.id.tv_my_favorites).performClick();
        List<String> texts = MainScreenTest.waitForText(settings, "Arena");
        assertTrue(texts.contains("Starlight"));
        // Rangmanch is not a favourite yet, so it must be missing before it is ticked.
        assertFalse(texts.contains("Rangmanch"));

        // explore more channels: the genres; Entertainment's channels; tick Rangmanch
        settings.findViewById(R.id.btn_more).performClick();
        MainScreenTest.waitForText(settings, "ENTERTAINMENT");
        SearchTest.row(settings, "ENTERTAINMENT").performClick();
        MainScreenTest.waitForText(settings, "Rangmanch");
        CardView card = card(settings, "Rangmanch");
        card.performClick();
        // A ticked card's background turns colorPrimaryDark; the loop idles up to 300 times until
        // the colour changes, and the assertion after it fails if those passes run out first.
        int ticked = ContextCompat.getColor(settings, R.color.colorPrimaryDark);
        for (int i = 0; i < 300 && card.getCardBackgroundColor().getDefaultColor() != ticked; i++) {
            MainScreenTest.idle();
        }
        assertEquals(ticked, card.getCardBackgroundColor().getDefaultColor());

        // Two back presses step back from the channel list through the genres to the favourites
        // list, where the newly ticked Rangmanch must now appear.
        settings.onBackPressed();
        settings.onBackPressed();
        MainScreenTest.waitForText(settings, "Rangmanch");
        card(settings, "Rangmanch").performClick(); // untick: it leaves the list
        // Polls until Rangmanch leaves the shown texts; the loop ends silently after 300 passes,
        // and the reopened list below makes the real check.
        for (int i = 0; i < 300 && StartApp.visibleTexts(settings.getWindow().getDecorView()).contains("Rangmanch"); i++) {
            MainScreenTest.idle();
        }
        // Leaving and reopening My favorites rebuilds the list, so the check sees the favourites
        // as they are reloaded rather than just the row removed from the screen.
        settings.onBackPressed();
        settings.findViewById(R.id.tv_my_favorites).performClick();
        texts = MainScreenTest.waitForText(settings, "Arena");
        assertFalse(texts.contains("Rangmanch"));

        // the search on the favourites screen finds a channel by part of its name
        settings.findViewById(R.id.btn_more).performClick();
        MainScreenTest.waitForText(settings, "ENTERTAINMENT");
        // Robolectric's clickMenuItem fires the search item without a real tap, and idle lets the
        // search box appear before it is looked up.
        shadowOf(settings).clickMenuItem(R.id.action_search);
        MainScreenTest.idle();
        EditText box = (EditText) settings.findViewById(R.id.actv_search);
        box.setText("khel");
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        texts = MainScreenTest.waitForText(settings, "Khel Live");
        // khel matches Khel Live but not Starlight TV, so the results are filtered by part of the
        // channel name.
        assertFalse(texts.contains("Starlight TV"));
    }

    @Test
    public void theChosenLanguageIsStoredAndTheMovieListingsShowItsChannels() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_language_preference).performClick();
        MainScreenTest.waitForText(settings, "Hindi");
        SearchTest.row(settings, "Hindi").performClick();
        Context app = RuntimeEnvironment.getApplication();
        // Checked straight after the click with no idling, so the choice must be stored at once
        // under SP_DEFAULT_LANGUAGE.
        assertEquals("Hindi", app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE)
                .getString("SP_DEFAULT_LANGUAGE", null));

        // A new MainActivity built after the change must list Filmi and not Cinema One in the
        // movie finder.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_movie_finder, 0);
        List<String> texts = MainScreenTest.waitForText(main, "Filmi");
        assertFalse(texts.contains("Cinema One"));
    }

    /** Settings from the main screen's drawer. */
    static SettingsActivity openSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings entry is in the drawer's header view 0, not in the drawer menu.
        main.navigationView.getHeaderView(0).findViewById(R.id.settings).performClick();
        // Robolectric does not start activities itself, so the intent the click recorded is used
        // to build and set up SettingsActivity by hand; one idle then runs its first posted work.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreenTest.idle();
        return settings;
    }

    /**
     * Climbs from the view showing the channel name to the nearest enclosing CardView, whose
     * background colour marks a tick; if no CardView encloses it, the climb ends in an exception
     * at the top of the tree.
     */
    static CardView card(SettingsActivity settings, String channel) {
        View view = SearchTest.row(settings, channel);
        while (!(view instanceof CardView)) {
            view = (View) view.getParent();
        }
        return (CardView) view;
    }
}
