package com.sybezo.tvtimes.activity;

import static com.sybezo.tvtimes.ListingsScreen.daySuffix;
import static com.sybezo.tvtimes.ListingsScreen.openTvListings;
import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.fragment.ChannelScheduleFragment;
import com.sybezo.tvtimes.fragment.ChannelScheduleListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void channelFromListingsShowsUpcomingScheduleAboutAndRelatedChannels() throws Exception {
        MainActivity main = openTvListings();
        final View listing = main.findViewById(R.id.ll_tv_listing);
        waitUntil("the listing", () -> withText(listing, "Starlight TV") != null);
        ((View) withText(listing, "Starlight TV").getParent()).performClick();
        final ChannelActivity channel = started(main);
        waitUntil("the channel", () -> title(channel).equals("Starlight TV"));
        List<String> upcoming = texts(channel.findViewById(R.id.list_upcoming_shows));
        assertTrue(upcoming.contains("Now Showing"));
        assertTrue(upcoming.get(1).endsWith(daySuffix(0)));

        final ChannelScheduleFragment schedule = fragment(channel, ChannelScheduleFragment.class);
        waitUntil("today's schedule", () -> scheduleOf(schedule, 0).get(0).endsWith(daySuffix(0)));
        ((TabLayout) schedule.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil("tomorrow's schedule", () -> scheduleOf(schedule, 1).get(0).endsWith(daySuffix(1)));

        final TabLayout tabs = (TabLayout) channel.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        waitUntil("the about tab", () -> texts(channel.findViewById(R.id.viewpager)).contains("Starlight TV: season trailer"));
        assertTrue(texts(channel.findViewById(R.id.viewpager)).contains("Starlight TV unveils its new season"));
        assertTrue(texts(channel.findViewById(R.id.viewpager)).contains("Starlight TV: on the set"));

        tabs.getTabAt(2).select();
        waitUntil("the related tab", () -> withText(channel.findViewById(R.id.viewpager), "Chuckles") != null);
        assertTrue(texts(channel.findViewById(R.id.viewpager)).contains("Rangmanch"));
        withText(channel.findViewById(R.id.viewpager), "Chuckles").performClick();
        final ChannelActivity related = started(channel);
        waitUntil("the related channel", () -> title(related).equals("Chuckles"));
    }

    private static ChannelActivity started(Activity from) {
        return Robolectric.buildActivity(ChannelActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String title(ChannelActivity channel) {
        return ((TextView) channel.findViewById(R.id.channel_title)).getText().toString();
    }

    private static <T extends Fragment> T fragment(ChannelActivity channel, Class<T> type) {
        for (Fragment fragment : channel.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The programme titles on the schedule's page of the day (0 today). */
    private static List<String> scheduleOf(ChannelScheduleFragment schedule, int day) {
        for (Fragment page : schedule.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("KEY_POSITION") == day && page.getView() != null) {
                List<String> titles = new java.util.ArrayList<>();
                collectTitles(page.getView(), titles);
                if (!titles.isEmpty()) {
                    return titles;
                }
            }
        }
        return java.util.Collections.singletonList("");
    }

    private static void collectTitles(View view, List<String> titles) {
        if (view.getId() == R.id.title && view instanceof TextView) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTitles(((android.view.ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
