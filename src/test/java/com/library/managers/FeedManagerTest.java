/*
 * Runs FeedManager under Robolectric against the feeds served by FeedServerRule. It checks two
 * things: parsed news listings, and failures for unknown feeds, both reach the callback on the
 * main looper. fetch() submits a request with the NewsItems model, then pumps the main looper
 * until the callback has filled a one-slot result array.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedManagerTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * The <msid> placeholder selects the listing. The first test expects msid 52001 to give the
     * English listing and 52002 the Hindi one.
     */
    private static final String LISTING = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-alrtdf,msid-<msid>.cms?feedtype=sjson&platform=android&andver=384&adreqfrm=sec";

    @Test
    public void newsListingOfEachMsidArrivesOnTheMainThread() throws Exception {
        FeedResponse english = fetch(LISTING.replace("<msid>", "52001"));
        assertTrue(english.hasSucceeded());
        NewsItem first = ((NewsItems) english.getBusinessObj()).getArrlistItem().get(0);
        assertEquals("English TV News: Season finale draws a record audience", first.getHeadline());
        assertEquals("5200110", first.getId());
        // The listing reports its page count as the string "2", not as a number.
        assertEquals("2", ((NewsItems) english.getBusinessObj()).getPagination().getTotalPages());

        NewsItems hindi = (NewsItems) fetch(LISTING.replace("<msid>", "52002")).getBusinessObj();
        assertEquals("Hindi TV News: Season finale draws a record audience", hindi.getArrlistItem().get(0).getHeadline());
    }

    @Test
    public void unknownFeedReachesTheCallbackAsAFailure() throws Exception {
        FeedResponse response = fetch("http://tvfeeds.example/feeds/nosuchfeed.cms?feedtype=json");
        // An unknown feed still calls back, as a failed response with no parsed object.
        assertFalse(response.hasSucceeded());
        assertNull(response.getBusinessObj());
    }

    /** Requests the URL as the app does and runs the main looper until the callback has run there. */
    private FeedResponse fetch(String url) throws InterruptedException {
        // The anonymous callback cannot assign a local variable, so it writes into slot 0 of this
        // array.
        final FeedResponse[] result = new FeedResponse[1];
        FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // The callback itself asserts that it runs on the main looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                result[0] = (FeedResponse) response;
            }
        }).setModelClassForJson(NewsItems.class).build());
        // There are at most 500 rounds of 10 ms each, about 5 seconds. If the time runs out the
        // method returns null, and the caller then fails on it.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            // The callback is posted to the main looper, so it only runs when the looper is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
