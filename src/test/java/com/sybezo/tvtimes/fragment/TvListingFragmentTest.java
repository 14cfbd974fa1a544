package com.sybezo.tvtimes.fragment;

import static com.sybezo.tvtimes.ListingsScreen.airingsShown;
import static com.sybezo.tvtimes.ListingsScreen.openTvListings;
import static com.sybezo.tvtimes.ListingsScreen.texts;
import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

import server.Airings;
import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every channel at once
public class TvListingFragmentTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    private static final List<String> ALL_CHANNELS = Arrays.asList("Vista TV", "Rang TV", "Cinema One", "Reel Max", "Filmi", "Chitrapat");

    @Test
    public void listingsShowTheDaysProgrammesAsListAndGridAndFilterByGenre() throws Exception {
        MainActivity main = openTvListings();
        View listing = main.findViewById(R.id.ll_tv_listing);
        assertTrue(texts(listing).containsAll(ALL_CHANNELS));
        assertFalse(airingsShown(listing).isEmpty());
        assertTrue(Airings.onDay(0).containsAll(airingsShown(listing)));

        // one date card further along the day strip: tomorrow
        main.findViewById(R.id.chsv_date).scrollBy(main.getResources().getDimensionPixelSize(R.dimen.date_cardview_width), 0);
        waitUntil("tomorrow's listing", () -> !airingsShown(listing).isEmpty() && !Airings.onDay(0).containsAll(airingsShown(listing)));
        List<String> tomorrow = airingsShown(listing);
        assertTrue(Airings.onDay(1).containsAll(tomorrow));

        main.findViewById(R.id.iv_ic_grid).performClick();
        waitUntil("the grid", () -> main.findViewById(R.id.ll_tv_listing_grid) != null);
        List<String> grid = texts(main.findViewById(R.id.ll_tv_listing_grid));
        for (String airing : tomorrow) {
            assertTrue(airing, grid.contains(airing.substring("09:00 PM ".length())));
        }
        assertTrue(texts(main.findViewById(R.id.ll_channel)).containsAll(ALL_CHANNELS));

        main.findViewById(R.id.fab).performClick();
        waitUntil("the filter", () -> ShadowDialog.getLatestDialog() != null);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(filter, "Entertainment").performClick();
        filter.findViewById(R.id.toolbar_done).performClick();
        waitUntil("the entertainment channels", () -> main.findViewById(R.id.ll_channel) != null
                && texts(main.findViewById(R.id.ll_channel)).contains("Vista TV"));
        assertEquals(Arrays.asList("Vista TV", "Rang TV"), texts(main.findViewById(R.id.ll_channel)));
    }
}
