/*
 * Drives the TV listings screen under Robolectric, with its feeds answered by the local server
 * that the rule starts. The first test checks that only the selected day's programmes show, moves
 * the date strip on by one card to tomorrow, switches to the grid, and then filters by Sports,
 * expecting just the two sports channels. The second test recreates the activity while the filter
 * dialog is open and expects that dialog closed.
 */
package com.sybezo.tvtimes.fragment;

import static com.sybezo.tvtimes.ListingsScreen.openTvListings;
import static com.sybezo.tvtimes.ListingsScreen.programmes;
import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sybezo.tvtimes.MainScreenTest;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every channel at once
public class TvListingFragmentTest {
    /**
     * Starts the feed server for each test and points the JVM's HTTP and HTTPS proxies at it,
     * clearing them afterwards, so the screen's feed requests are answered locally.
     */
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    private static final List<String> ALL_CHANNELS = Arrays.asList("Starlight TV", "Rangmanch TV", "Chuckles", "Arena Sports", "Khel Live");

    @Test
    public void listingsShowTheDaysProgrammesAsListAndGridAndFilterByGenre() throws Exception {
        MainActivity main = openTvListings();
        View listing = main.findViewById(R.id.ll_tv_listing);
        assertFalse(programmes(listing, 0).isEmpty());
        assertTrue(texts(listing).containsAll(ALL_CHANNELS));
        // Day 1 stays empty until it is selected, so only the chosen day's programmes are loaded.
        assertTrue(programmes(listing, 1).isEmpty());

        // one date card further along the day strip: tomorrow
        main.findViewById(R.id.chsv_date).scrollBy(main.getResources().getDimensionPixelSize(R.dimen.date_cardview_width), 0);
        // Loading is asynchronous, so the test polls here instead of asserting straight after the
        // scroll.
        waitUntil("tomorrow's listing", () -> !programmes(listing, 1).isEmpty());
        List<String> tomorrow = programmes(listing, 1);
        assertTrue(programmes(listing, 0).isEmpty());

        main.findViewById(R.id.iv_ic_grid).performClick();
        waitUntil("the grid", () -> main.findViewById(R.id.ll_tv_listing_grid) != null);
        assertTrue(texts(main.findViewById(R.id.ll_tv_listing_grid)).containsAll(tomorrow));
        assertTrue(texts(main.findViewById(R.id.ll_channel)).containsAll(ALL_CHANNELS));

        main.findViewById(R.id.fab).performClick();
        waitUntil("the filter", () -> ShadowDialog.getLatestDialog() != null);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(filter, "Sports").performClick();
        filter.findViewById(R.id.toolbar_done).performClick();
        // The channel column may not exist while the filtered screen rebuilds, hence the null
        // check before its texts are read.
        waitUntil("the sports channels", () -> main.findViewById(R.id.ll_channel) != null
                && texts(main.findViewById(R.id.ll_channel)).contains("Arena Sports"));
        // This compares the exact list in order, so the other three channels must be gone.
        assertEquals(Arrays.asList("Arena Sports", "Khel Live"), texts(main.findViewById(R.id.ll_channel)));
    }

    @Test
    public void theFilterOpenWhenTheScreenIsRecreatedClosesRatherThanAnswerTheOldScreen() throws Exception {
        MainActivity main = openTvListings();
        main.findViewById(R.id.fab).performClick();
        waitUntil("the filter", () -> ShadowDialog.getLatestDialog() != null);
        main.recreate();
        MainScreenTest.idle();
        // The dialog opened before recreate() must be dismissed, not left showing for the
        // destroyed screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
