/*
 * Robolectric tests of the programme page. The first opens a programme from listings and checks
 * its details, its schedule tab and its related tab. The second checks that rating sends a
 * signed-out user to LoginActivity and that a signed-in user's rating returns on reload. The third
 * adds the programme to the watchlist through a channel-choice dialog. Each test starts signed out
 * through signedOut; signIn writes the stored user and listing id, and open builds the page from
 * an Intent and waits until its top section shows. The watchlist test also reads the user's
 * watchlist over HTTP and opens it inside SettingsActivity.
 */
package com.sybezo.tvtimes.activity;

import static com.sybezo.tvtimes.ListingsScreen.openTvListings;
import static com.sybezo.tvtimes.ListingsScreen.programmes;
import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.MainScreenTest;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.fragment.MyWatchlistFragment;
import com.sybezo.tvtimes.manager.ReminderManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for the page's top and its tab's list
public class ProgrammeActivityTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * Application context used by the helpers that write preferences and build Intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signed out: no SSO user, no listing-service id; AppUtils forgets an earlier test's preferences. */
    @Before
    public void signedOut() throws Exception {
        // Earlier preferences are cleared first, then the SSO user is logged out with an empty
        // callback and the listing user id is set to null, so no sign-in carries over between
        // tests.
        new MainScreenTest().forgetPreferencesOfEarlierTests();
        SSOManager.getInstance().logout(app, loggedOut -> { });
        ReminderManager.saveUserId(app, null);
    }

    @Test
    public void programmeFromTvListingsShowsDetailsEpisodesAndRelated() throws Exception {
        // A one-element array lets openFromTvListings hand back the clicked programme's name along
        // with the page.
        String[] opened = new String[1];
        ProgrammeActivity page = openFromTvListings(opened);
        // Strips a trailing space and parenthesised word, so for example "Late Quiz (S2)" becomes
        // "Late Quiz".
        String show = opened[0].replaceAll(" \\(\\w+\\)$", "");
        assertEquals(opened[0], text(page, R.id.tv_title));
        assertTrue(text(page, R.id.tv_synopsis), text(page, R.id.tv_synopsis).startsWith(show + " airs on "));
        // The type line must read "Entertainment| ", then words, "| " and a 12-hour time such as
        // 09:30 PM.
        assertTrue(text(page, R.id.tv_type), text(page, R.id.tv_type).matches("Entertainment\\| [\\w ]+\\| \\d\\d:\\d\\d [AP]M"));

        // the schedule tab: the show's airings, per channel
        waitUntil("the episodes", () -> texts(page.findViewById(R.id.viewpager)).contains("Episode 2"));
        List<String> tomorrow = programmes(page.findViewById(R.id.viewpager), 1);
        // Every programme under index 1 must be an airing of the same show, named as the show
        // followed by " (".
        assertTrue(tomorrow.toString(), !tomorrow.isEmpty() && tomorrow.stream().allMatch(name -> name.startsWith(show + " (")));

        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(2).select();
        // The label is compared in upper case, as the related tab shows it.
        waitUntil("related programmes", () -> shown(page).contains(page.getString(R.string.lbl_related_programs).toUpperCase()));
        // At least one shown text must end with ")" without starting with the show's name, so the
        // tab lists other programmes.
        assertTrue(shown(page).toString(), shown(page).stream().anyMatch(t -> t.endsWith(")") && !t.startsWith(show)));
    }

    @Test
    public void ratingNeedsSignInAndASignedInUsersRatingComesBackOnReload() throws Exception {
        // Opens the page directly by programme id, without going through listings.
        Intent intent = new Intent(app, ProgrammeActivity.class).putExtra("KEY_PROGRAMME_ID", "101000");
        ProgrammeActivity page = open(intent);
        page.findViewById(R.id.tv_rate).performClick();
        // Signed out, a tap on rate starts LoginActivity instead of opening the rating dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The page is built again after signIn so that it reads the signed-in state when it is
        // created.
        page = open(intent);
        page.findViewById(R.id.tv_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarRateMovie)).setRating(4f);
        dialog.findViewById(R.id.btn_submit).performClick();
        View rate = page.findViewById(R.id.tv_rate);
        // Index 1 of getCompoundDrawables is the top drawable; the wait ends once it was created
        // from ic_rate_on.
        waitUntil("the rating stored", () -> shadowOf(((TextView) rate).getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.ic_rate_on);

        ProgrammeActivity reloaded = open(intent);
        // A fresh page must show 4.0 as the average, and its rating dialog must start at the
        // user's 4.0.
        waitUntil("the average rating", () -> "4.0".equals(text(reloaded, R.id.tv_avg_rating)));
        reloaded.findViewById(R.id.tv_rate).performClick();
        assertEquals("4.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ratingText)).getText().toString());
    }

    @Test
    public void addingToTheWatchlistShowsTheAiringChannelsAndListsItInTheUsersWatchlist() throws Exception {
        signIn();
        String[] opened = new String[1];
        ProgrammeActivity page = openFromTvListings(opened);
        String show = opened[0].replaceAll(" \\(\\w+\\)$", "");
        page.findViewById(R.id.tv_watchlist).performClick();
        // The dialog may not exist yet, so it is checked for null before isShowing.
        waitUntil("the airing channels", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View channels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
        waitUntil("the channel list", () -> texts(channels).contains("Starlight TV"));
        ((View) withText(channels, "Starlight TV").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Polls the service's watchlist for user 70001, the id signIn stores, until it names the
        // show.
        waitUntil("the stand-in's watchlist of the user", () -> get("http://services.listings.example/app/apphost.svc/WatchListData?userid=70001").contains(show));

        // SettingsActivity opens the fragment whose class name is given in KEY_FRAGMENT, here the
        // watchlist.
        Intent watchlist = new Intent(app, SettingsActivity.class).putExtra("KEY_FRAGMENT", MyWatchlistFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, watchlist).setup().get();
        waitUntil("the watchlist", () -> shown(settings).contains(show));
    }

    /** TV listings from the drawer, a click on the first programme of today's first channel: its page, loaded. */
    private ProgrammeActivity openFromTvListings(String[] name) throws Exception {
        MainActivity main = openTvListings();
        // ll_programme_1 is looked up inside the listing, which gives the first programme of the
        // first channel.
        View programme = main.findViewById(R.id.ll_tv_listing).findViewById(R.id.ll_programme_1);
        name[0] = ((TextView) programme.findViewById(R.id.tv_programme_name_1)).getText().toString();
        programme.performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static ProgrammeActivity open(Intent intent) throws Exception {
        // Asserts the Intent targets ProgrammeActivity before building it, so a click that started
        // some other screen fails here.
        assertEquals(ProgrammeActivity.class.getName(), intent.getComponent().getClassName());
        ProgrammeActivity page = Robolectric.buildActivity(ProgrammeActivity.class, intent).setup().get();
        waitUntil("the programme", () -> page.findViewById(R.id.rl_top).isShown());
        return page;
    }

    /** Signed in as the app keeps it: the SSO user in its store, the listing service's id in SP_USER_ID. */
    private void signIn() {
        User user = new User();
        user.setUserId("sso1000");
        user.setEmailId("viewer@example.com");
        user.setFirstName("Viewer");
        // The serialized user is stored under current_user, and the listing-service id is saved
        // separately through ReminderManager.
        new DeviceResourceManager(app).addToSharedPref("current_user", Serializer.serialize(user));
        ReminderManager.saveUserId(app, "70001");
    }

    private static List<String> shown(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token; an empty
            // body makes next() throw NoSuchElementException.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
