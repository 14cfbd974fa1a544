/*
 * Drives MainActivity's videos screen against the feed server. The first test reads the latest and
 * most popular tabs, plays a file-backed video inside VideoPlayActivity, follows a video that
 * leaves the app through a VIEW intent, and applies the language filter; the second test opens the
 * screen twice and counts its rows. tab finds a pager page's view and playFrom taps a card's
 * thumbnail and returns the intent it started. Before each test, MainScreenTest forgets earlier
 * tests' preferences so that no language filter is chosen.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Before
    public void noLanguageChosen() throws Exception {
        new MainScreenTest().forgetPreferencesOfEarlierTests();
    }

    @Test
    public void videosShowLatestAndMostPopularAndPlayAFileHereAndAYouTubeLinkOutside() throws Exception {
        // no language filter chosen: the listing of the last video language
        MainActivity activity = PhotosTest.openFromDrawer(R.id.fragment_vidoes);
        // The tab is read only after its expected first title has appeared, so the order is
        // checked on the loaded listing.
        MainScreenTest.waitForText(activity, "Hindi video: Trailer: the detective series returns");
        // Indexes 0 and 1 are the first two texts in layout order, so these asserts fix the order
        // of the latest listing, not only its contents.
        List<String> latest = StartApp.visibleTexts(tab(activity, 0));
        assertEquals("Hindi video: Trailer: the detective series returns", latest.get(0));
        assertEquals("Hindi video: Interview with the quiz show host", latest.get(1));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        MainScreenTest.idle();
        List<String> popular = StartApp.visibleTexts(tab(activity, 1));
        assertEquals("Hindi video: Behind the scenes of the historical epic", popular.get(0));
        assertEquals("Hindi video: Interview with the quiz show host", popular.get(1));

        // The interview title is in both lists, so playFrom takes the tab to search; here the
        // popular tab's first card is tapped.
        Intent play = playFrom(activity, tab(activity, 1), "Hindi video: Behind the scenes of the historical epic");
        assertEquals("Hindi video: Behind the scenes of the historical epic", play.getStringExtra("KEY_VIDEO_TITLE"));
        // Robolectric only records started activities, so the recorded intent is fed into a newly
        // built player by hand.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        MainScreenTest.idle();
        VideoView video = (VideoView) player.findViewById(R.id.videoView);
        // The video view's URI is the file's address, which shows this item plays inside the app.
        assertEquals("http://tvfeeds.example/videos/5500204.mp4", shadowOf(video).getVideoURIString());

        play = playFrom(activity, tab(activity, 0), "Hindi video: Trailer: the detective series returns");
        player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        Intent youtube = null;
        // The player starts the outside intent later, so this polls up to 300 idles and stops at
        // the first recorded intent; if none comes, youtube stays null and the next line throws.
        for (int i = 0; i < 300 && youtube == null; i++) {
            MainScreenTest.idle();
            youtube = shadowOf(player).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=yt5500201"), youtube.getData());

        // the filter's language gives that language's videos
        MainScreenTest.shown(activity).getView().findViewById(R.id.fab).performClick();
        MainScreenTest.idle();
        View filter = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getView();
        ArrayList<View> chips = new ArrayList<View>();
        // findViewsWithText matches case-insensitively by containment; the first view containing
        // "English" is tapped.
        filter.findViewsWithText(chips, "English", View.FIND_VIEWS_WITH_TEXT);
        chips.get(0).performClick();
        filter.findViewById(R.id.toolbar_done).performClick();
        // The English title showing after Done proves the chosen language reached the reloaded
        // listing.
        MainScreenTest.waitForText(activity, "English video: Trailer: the detective series returns");
    }

    @Test
    public void latestOpenedAgainListsEachVideoOnceAfterItsNextPageLoads() throws Exception {
        MainActivity activity = PhotosTest.openFromDrawer(R.id.fragment_vidoes);
        String first = "Hindi video: Trailer: the detective series returns";
        // Each pass leaves for home and comes back, so the second pass checks the rebuilt screen.
        for (int visit = 0; visit < 2; visit++) {
            MainScreenTest.waitForText(activity, first);
            // six videos, four a page; opened again, the first page comes from the feed cache
            assertEquals(6, NewsTest.rowsToTheEnd(tab(activity, 0), first, "Hindi video: Cooking contest: the winning dish"));
            // performIdentifierAction acts as a tap on the drawer item with that id.
            activity.navigationView.getMenu().performIdentifierAction(R.id.fragment_home, 0);
            MainScreenTest.idle();
            activity.navigationView.getMenu().performIdentifierAction(R.id.fragment_vidoes, 0);
        }
    }

    /** The view of the videos screen's tab (its pager's fragment). */
    static View tab(MainActivity activity, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so position 0 is the latest tab and 1 the popular tab.
        return MainScreenTest.shown(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /** Taps the thumbnail of the video card with the title; the intent that it starts. */
    static Intent playFrom(MainActivity activity, View tab, String title) {
        // Takes the first view whose text contains the title, then climbs its parents until one
        // holds a thumbnail; findViewById also checks the view itself, so a card that is itself
        // the match stops at once.
        ArrayList<View> views = new ArrayList<View>();
        tab.findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT);
        View card = views.get(0);
        while (card.findViewById(R.id.thumbnail) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.thumbnail).performClick();
        // The intent is popped, so the next call sees the next started activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
