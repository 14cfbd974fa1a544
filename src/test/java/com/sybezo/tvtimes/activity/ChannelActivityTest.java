/*
 * Robolectric tests of the channel page that opens from TV listings. The first test walks the
 * page's upcoming list, the schedule fragment's day tabs, and the about and related tabs, then
 * follows a related channel into a second ChannelActivity. The other two tests build the page
 * twice from one Intent. They check that a favourite toggled in the toolbar, and a reminder set in
 * the related tab, show again on the freshly built page. Helpers find views by id, fragments by
 * class and schedule pages by their KEY_POSITION argument, and anything that depends on loaded
 * data is polled with waitUntil instead of asserted at once.
 */
package com.sybezo.tvtimes.activity;

import static com.sybezo.tvtimes.ListingsScreen.openTvListings;
import static com.sybezo.tvtimes.ListingsScreen.programmes;
import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybezo.tvtimes.MainScreenTest;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.fragment.ChannelRelatedFragment;
import com.sybezo.tvtimes.fragment.ChannelScheduleFragment;
import com.sybezo.tvtimes.manager.ReminderManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every channel and programme at once
public class ChannelActivityTest {
    /**
     * JUnit applies this rule around each test method of the class.
     */
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void channelFromListingsShowsUpcomingScheduleAboutAndRelatedChannels() throws Exception {
        MainActivity main = openTvListings();
        ((View) withText(main.findViewById(R.id.ll_tv_listing), "Starlight TV").getParent()).performClick();
        // started builds the activity from the Intent that the listings screen recorded as its
        // next started activity.
        final ChannelActivity channel = started(main);
        waitUntil("the channel", () -> title(channel).equals("Starlight TV"));
        View upcoming = channel.findViewById(R.id.list_upcoming_shows);
        assertTrue(texts(upcoming).contains("Now Showing"));
        // Five upcoming programmes are expected in total across the groups that programmes reads
        // with indexes 0 and 1; how they split between the two is not fixed.
        assertEquals(5, programmes(upcoming, 0).size() + programmes(upcoming, 1).size());

        final ChannelScheduleFragment schedule = fragment(channel, ChannelScheduleFragment.class);
        // Today's page (KEY_POSITION 0) must list programmes under index 0 and none under index 1;
        // after the second tab is selected, tomorrow's page must show the reverse.
        waitUntil("today's schedule", () -> !programmes(page(schedule, 0), 0).isEmpty());
        assertTrue(programmes(page(schedule, 0), 1).isEmpty());
        ((TabLayout) schedule.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil("tomorrow's schedule", () -> !programmes(page(schedule, 1), 1).isEmpty());
        assertTrue(programmes(page(schedule, 1), 0).isEmpty());

        // findViewById on the activity returns the first view with the id, here the page's own
        // tabs, whose positions 1 and 2 are the about and related tabs.
        final TabLayout tabs = (TabLayout) channel.findViewById(R.id.tabs);
        final View pager = channel.findViewById(R.id.viewpager);
        tabs.getTabAt(1).select();
        waitUntil("the about tab", () -> texts(pager).contains("Starlight TV: season trailer"));
        assertTrue(texts(pager).contains("Starlight TV unveils its new season"));
        assertTrue(texts(pager).contains("Starlight TV: on the set"));

        tabs.getTabAt(2).select();
        // The condition treats a null from withText as not yet loaded, so it keeps polling until
        // the related list shows Chuckles.
        waitUntil("the related tab", () -> withText(pager, "Chuckles") != null);
        assertTrue(texts(pager).contains("Rangmanch"));
        withText(pager, "Chuckles").performClick();
        // Tapping a related channel starts another ChannelActivity; building it from the current
        // page's next started Intent gives a separate instance, whose title must become Chuckles.
        final ChannelActivity related = started(channel);
        waitUntil("the related channel", () -> title(related).equals("Chuckles"));
    }

    @Test
    public void aChannelMadeFavouriteIsShownSoWhenItsPageOpensAgainAndATapThereRemovesIt() throws Exception {
        Intent open = starlightTvOpenedByANewUser(); // no favourites yet
        // Every load reuses the same Intent, so each build opens the same channel under the same
        // stored user.
        ChannelActivity channel = loaded(open);
        assertFalse(favourite(channel));
        // Calling onOptionsItemSelected with the toolbar's own menu item drives the favourite
        // action without a real tap.
        channel.onOptionsItemSelected(favouriteItem(channel));
        waitUntil("the favourite", () -> favourite(channel));

        // A second activity built from the same Intent must read the favourite back, so the state
        // has to outlive the first instance.
        ChannelActivity again = loaded(open);
        assertTrue(favourite(again));
        again.onOptionsItemSelected(favouriteItem(again));
        waitUntil("the favourite removed", () -> !favourite(again));
        again.invalidateOptionsMenu(); // the menu prepared again keeps the removal
        // Idling lets the re-prepared menu settle before its icon is read; the final fresh load
        // checks that the removal was kept too.
        MainScreenTest.idle();
        assertFalse(favourite(again));
        assertFalse(favourite(loaded(open)));
    }

    @Test
    public void aReminderSetInTheRelatedTabIsShownOnWhenTheChannelPageOpensAgain() throws Exception {
        Intent open = starlightTvOpenedByANewUser(); // no reminders yet
        ImageView alarm = relatedReminder(loaded(open));
        // Icons are compared by the drawable resource their shadow says they were created from,
        // because a Drawable carries no id of its own.
        assertEquals(R.drawable.ic_reminder_off, shadowOf(alarm.getDrawable()).getCreatedFromResId());
        alarm.performClick();
        waitUntil("the reminder", () -> shadowOf(alarm.getDrawable()).getCreatedFromResId() == R.drawable.ic_reminder_on);

        // A fresh build must show the reminder already on, so it was kept beyond the instance
        // where it was set.
        ImageView again = relatedReminder(loaded(open));
        assertEquals(R.drawable.ic_reminder_on, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    /** Signed in as user 80001, whose favourites and reminders start empty, the reader opens Starlight TV from TV listings. */
    private static Intent starlightTvOpenedByANewUser() throws Exception {
        MainActivity main = openTvListings();
        // The user id is saved before the click, so it is already stored when the channel page
        // starts.
        ReminderManager.saveUserId(main, "80001");
        ((View) withText(main.findViewById(R.id.ll_tv_listing), "Starlight TV").getParent()).performClick();
        // Returns the Intent rather than an activity so callers can build the page as many times
        // as they need.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The reminder icon of the first programme in the related tab's grid of more shows. */
    private static ImageView relatedReminder(ChannelActivity channel) throws Exception {
        ((TabLayout) channel.findViewById(R.id.tabs)).getTabAt(2).select();
        // The related fragment's view and its alarm icon exist only after the tab is selected and
        // the grid has loaded, so both are polled; the first iv_alarm in the view is the one
        // returned.
        waitUntil("the related grid", () -> fragment(channel, ChannelRelatedFragment.class).getView() != null
                && fragment(channel, ChannelRelatedFragment.class).getView().findViewById(R.id.iv_alarm) != null);
        return (ImageView) fragment(channel, ChannelRelatedFragment.class).getView().findViewById(R.id.iv_alarm);
    }

    private static ChannelActivity loaded(Intent open) throws Exception {
        // setup drives the activity through creation to resumed; the title wait and the idle then
        // let its loading finish before the caller inspects it.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, open).setup().get();
        waitUntil("the channel", () -> title(channel).equals("Starlight TV"));
        MainScreenTest.idle();
        return channel;
    }

    private static MenuItem favouriteItem(ChannelActivity channel) {
        return ((Toolbar) channel.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_favorite);
    }

    private static boolean favourite(ChannelActivity channel) {
        // True only when the icon was created from ic_fav_on; any other icon counts as not
        // favourite.
        return shadowOf(favouriteItem(channel).getIcon()).getCreatedFromResId() == R.drawable.ic_fav_on;
    }

    private static ChannelActivity started(Activity from) {
        // Each call takes the next started Intent of the given activity, so successive calls take
        // successive Intents.
        return Robolectric.buildActivity(ChannelActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String title(ChannelActivity channel) {
        return ((TextView) channel.findViewById(R.id.channel_title)).getText().toString();
    }

    private static <T extends Fragment> T fragment(ChannelActivity channel, Class<T> type) {
        // Returns the first support fragment of the given type; if none is attached, the
        // AssertionError names the missing class.
        for (Fragment fragment : channel.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The schedule's page of the day (0 today): a ChannelScheduleListFragment. */
    private static View page(ChannelScheduleFragment schedule, int day) {
        for (Fragment page : schedule.getChildFragmentManager().getFragments()) {
            // A page is matched by its KEY_POSITION argument, and a page whose view is not yet
            // created is skipped.
            if (page.getArguments().getInt("KEY_POSITION") == day && page.getView() != null) {
                return page.getView();
            }
        }
        // With no matching page, a new empty View is returned instead of null, so callers'
        // conditions can keep polling.
        return new View(schedule.getContext());
    }
}
