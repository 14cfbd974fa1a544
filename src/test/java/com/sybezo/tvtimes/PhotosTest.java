/*
 * Robolectric tests of the photos section, run against the feeds that FeedServerRule serves. They
 * open the section from the navigation drawer and check which galleries show. They open a gallery
 * into ShowCaseActivity, bookmark a picture and page through the pictures, then open a section's
 * full grid. openFromDrawer sets the preferences that skip the first-launch path, builds
 * MainActivity and selects a drawer item. swipeTo waits until the pager's adapter holds the wanted
 * page before moving to it. forgetFeeds empties FeedManager's cache so a test's listing is fetched
 * again.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sybezo.tvtimes.MainScreenTest.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.library.managers.FeedManager;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.fragment.GridFragment;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough to show every section at once
public class PhotosTest {
    /**
     * Serves the app's feed requests during each test; the third test puts its own answer for one
     * feed path ahead of the usual ones through answerFirst.
     */
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void photosShowTheGalleriesAGalleryOpensItsPagedSlideshowAndSeeMoreItsSection() throws Exception {
        MainActivity activity = openFromDrawer(R.id.fragment_photos);
        // waitForText returns the texts on screen once the given title shows, so the later checks
        // read that same snapshot.
        List<String> texts = waitForText(activity, "Red carpet at the television awards");
        assertTrue(texts.contains("On the set of the new family drama"));
        assertTrue(texts.contains("First look at the detective series"));
        assertFalse(texts.contains("Mystery serial's season two")); // a section shows its first four

        NewsTest.find(activity, "Red carpet at the television awards").performClick();
        // Robolectric records the started intent instead of launching it, so the slideshow is
        // built from that intent by hand on the next line.
        Intent slideshow = shadowOf(activity).getNextStartedActivity();
        ShowCaseActivity show = Robolectric.buildActivity(ShowCaseActivity.class, slideshow).setup().get();
        // The caption names the picture and its gallery, and a separate counter reads "1 OF 4".
        texts = waitForText(show, "Picture 1 of 4: Red carpet at the television awards");
        assertTrue(texts.contains("1 OF 4"));
        show.findViewById(R.id.action_bookmark).performClick();
        assertEquals(show.getString(R.string.toast_success_bookmarked), ShadowToast.getTextOfLatestToast());
        // The bookmark is stored as a HeadItem whose caption is the picture shown, which ties it
        // to picture 1 rather than to the gallery.
        assertTrue(BusinessObjectCache.getInstance(show).store.getBookmarks().stream().anyMatch(item -> item instanceof ShowCaseItems.HeadItem
                && "Picture 1 of 4: Red carpet at the television awards".equals(((ShowCaseItems.HeadItem) item).getMediaCaption())));
        // Finishing and rebuilding from the same intent makes the second opening read the gallery
        // from the feed cache.
        show.finish();

        // opened again, the gallery's first page comes from the feed cache before the pager is laid out
        show = Robolectric.buildActivity(ShowCaseActivity.class, slideshow).setup().get();
        ViewPager pager = (ViewPager) show.findViewById(R.id.image_pager);
        // Index 1 is the second picture; swipeTo first idles until the adapter has at least two
        // pages.
        swipeTo(pager, 1);
        assertTrue(waitForText(show, "Picture 2 of 4: Red carpet at the television awards").contains("2 OF 4"));
        swipeTo(pager, 3); // the gallery's second page
        assertTrue(waitForText(show, "Picture 4 of 4: Red carpet at the television awards").contains("4 OF 4"));
        // The first gallery holds pictures at indexes 0 to 3, so index 4 is picture 1 of the next
        // gallery, which has 5 pictures.
        swipeTo(pager, 4); // then the next gallery
        assertTrue(waitForText(show, "Picture 1 of 5: On the set of the new family drama").contains("1 OF 5"));

        // The section's heading label acts as its "see more" link and opens the whole section as a
        // GridFragment, where the fifth gallery hidden on the photos page appears.
        NewsTest.find(activity, activity.getString(R.string.lbl_photogallery_tv_shows)).performClick();
        texts = waitForText(activity, "Mystery serial's season two");
        assertTrue(MainScreenTest.shown(activity) instanceof GridFragment);
        assertTrue(texts.contains("First look at the detective series"));
        assertTrue(texts.contains("Travel show in the mountains"));
    }

    @Test
    public void aSectionOpenedAgainListsEachGalleryOnceAfterItsNextPageLoads() throws Exception {
        MainActivity activity = openFromDrawer(R.id.fragment_photos);
        // Visit 0 loads the section from the server and visit 1 reopens it, which is the case
        // where the cached first page must not be listed twice.
        for (int visit = 0; visit < 2; visit++) {
            waitForText(activity, "First look at the detective series");
            NewsTest.find(activity, activity.getString(R.string.lbl_photogallery_tv_shows)).performClick();
            MainScreenTest.idle();
            // six galleries, four a page; opened again, the first page comes from the feed cache
            View section = MainScreenTest.shown(activity).getView();
            // Six galleries at four a page need a second page; a count above 6 would mean the
            // cached first page was added again.
            assertEquals(6, NewsTest.rowsToTheEnd(section, "First look at the detective series", "Travel show in the mountains"));
            // Going home and back through the drawer recreates the photos page for the next visit.
            activity.navigationView.getMenu().performIdentifierAction(R.id.fragment_home, 0);
            MainScreenTest.idle();
            activity.navigationView.getMenu().performIdentifierAction(R.id.fragment_photos, 0);
        }
    }

    @Test
    public void withNoTvGalleriesTheOtherSectionsStillShow() throws Exception {
        // The TV listing feed must be fetched again so that the answer registered below is used,
        // and not a copy cached by an earlier test.
        forgetFeeds(); // the listing comes from the stand-in, not from an earlier test
        // The path is a regular expression, so the dot is escaped; the answer has an empty "TV"
        // list and a single gallery under "Shows".
        feeds.answerFirst("/feeds/tvlistingfeed/msid-2371820,feedtype-sjson\\.cms",
                request -> "{\"TV\":[],\"Shows\":[{\"id\":\"6110\",\"tn\":\"photo\",\"hl\":\"First look at the detective series\",\"imagecount\":\"4\"}]}");
        try {
            waitForText(openFromDrawer(R.id.fragment_photos), "First look at the detective series");
        } finally {
            // Runs even when the wait fails, so a later test never gets this one-gallery listing
            // from the cache.
            forgetFeeds(); // nor is this answer kept for a later test
        }
    }

    /** As in a new install. */
    private static void forgetFeeds() {
        FeedManager.getInstance().clearFeedManager();
        // Reopens the database helper on the test application after clearing, so FeedManager can
        // cache feeds again.
        FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
    }

    static MainActivity openFromDrawer(int item) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // through AppUtils, whose preferences object outlives an application in the test JVM
        AppUtils.putBoolean(app, "FIRST_TIME_LAUNCH", false);
        AppUtils.putString(app, "SP_DEFAULT_LANGUAGE", "English");
        // setup() takes the activity through create, start and resume, so the drawer is ready to
        // use.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the drawer item as a tap on it would, and idles so that the chosen fragment
        // starts loading its feeds.
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        MainScreenTest.idle();
        return activity;
    }

    /** Waits for the page to be loaded, then swipes to it. */
    static void swipeTo(ViewPager pager, int page) throws InterruptedException {
        // Idles up to 300 rounds while the adapter's count is at most the page; page 4, for
        // example, needs a count of at least 5 so that index 4 exists.
        for (int i = 0; i < 300 && pager.getAdapter().getCount() <= page; i++) {
            MainScreenTest.idle();
        }
        // Passing false jumps straight to the page without a smooth scroll, so no animation has to
        // finish.
        pager.setCurrentItem(page, false);
    }
}
