/*
 * End-to-end Robolectric tests of bookmarks, run against local feeds. The first test bookmarks a
 * story from its detail page and a photo from the showcase, then opens My bookmarks through
 * Settings. It checks that each tab lists only its own kind, deletes the photo, and reopens the
 * story from its bookmark. The other tests check two things. A rebuilt BusinessObjectCache refuses
 * a story that the database already holds. Repeated pause/resume cycles leave exactly one
 * TabScreenTracker listener on the pager. Every new activity is built by hand from the intent its
 * parent recorded, because Robolectric does not launch activities itself.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.sybezo.tvtimes.activity.BookMarkActivity;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.db.DatabaseHelper;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.model.StoryFeedItems;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private static final String STORY = "English Featured: Season finale draws a record audience";
    private static final String PHOTO = "Red carpet at the television awards";

    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /** A new process: Robolectric keeps the static fields of earlier tests (their preferences, database and bookmarks). */
    @Before
    public void englishReaderInANewProcess() throws Exception {
        // forget closes the held value when it is Closeable, then nulls the field, so the next
        // getInstance builds a new one.
        AlertsTestSupport.forget(BusinessObjectCache.class, "instance");
        AlertsTestSupport.forget(DatabaseHelper.class, "sharedDatabase");
        MainScreenTest.returningEnglishReader();
    }

    @Test
    public void bookmarkedStoryAndPhotoAreListedUnderTheirTabsOpenFromThereAndGoWhenDeleted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's news item is triggered through the menu directly, without opening the
        // drawer.
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        MainScreenTest.waitForText(main, STORY);
        NewsTest.find(main, STORY).performClick();
        // The click only records an intent; the detail screen is built from that recorded intent.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The bookmark action is on the toolbar of page 0, the first page in the detail pager,
        // which holds the clicked story.
        View page = NewsTest.page(detail, 0);
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_bookmark, 0);

        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_photos, 0);
        MainScreenTest.waitForText(main, PHOTO);
        NewsTest.find(main, PHOTO).performClick();
        ShowCaseActivity show = Robolectric.buildActivity(ShowCaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waiting for the first picture's caption makes sure the showcase has loaded before the
        // bookmark is tapped.
        NewsTest.waitForText(show, "Picture 1 of 4: " + PHOTO);
        show.findViewById(R.id.action_bookmark).performClick();

        BookMarkActivity bookmarks = openMyBookmarks(main);
        // Tab 0 lists stories and tab 1 lists photos, and neither shows the other's bookmark.
        assertTrue(texts(bookmarks).contains(STORY));
        assertFalse(texts(bookmarks).contains(PHOTO));
        ((TabLayout) bookmarks.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(texts(bookmarks).contains(PHOTO));
        assertFalse(texts(bookmarks).contains(STORY));

        View photo = NewsTest.find(bookmarks, PHOTO);
        // Deleting takes two clicks: iv_delete first, then tv_delete.
        photo.findViewById(R.id.iv_delete).performClick();
        photo.findViewById(R.id.tv_delete).performClick();
        MainScreenTest.idle();
        // After the photo is deleted, the photo tab shows only the empty label, and the store
        // still holds one bookmark, the story.
        assertEquals(Arrays.asList(bookmarks.getString(R.string.lbl_no_entry_found)), texts(bookmarks));
        assertEquals(1, BusinessObjectCache.getInstance(bookmarks).store.getBookmarks().size());

        ((TabLayout) bookmarks.findViewById(R.id.tabs)).getTabAt(0).select();
        NewsTest.find(bookmarks, STORY).performClick();
        detail = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(bookmarks).getNextStartedActivity()).setup().get();
        // The body text of the page is awaited, so the story reopened from its bookmark must load
        // its full content.
        NewsTest.waitForText(NewsTest.page(detail, 0), "Season finale draws a record audience, as the English Featured desk reports.");
    }

    @Test
    public void bookmarkingTheSameStoryTwiceKeepsOneRow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A one-item story list is parsed from JSON with Gson, with "id" and "hl" as the story's
        // id and headline.
        StoryFeedItems.StoryFeedItem story = new Gson().fromJson("{\"it\":[{\"id\":\"5100110\",\"hl\":\"" + STORY + "\"}]}",
                StoryFeedItems.class).getIt().get(0);
        // The first add returns true, because the story is new.
        assertTrue(BusinessObjectCache.getInstance(app).add(story, BusinessObjectCache.ItemKind.VALUE_ONE));
        AlertsTestSupport.forget(BusinessObjectCache.class, "instance"); // the app starts again: the bookmarks come from the database
        // A fresh cache reads the existing bookmarks from the database, so the same story is
        // refused (false) and the count stays at 1.
        assertFalse(BusinessObjectCache.getInstance(app).add(story, BusinessObjectCache.ItemKind.VALUE_ONE));
        assertEquals(1, BusinessObjectCache.getInstance(app).store.getBookmarks().size());
    }

    @Test
    public void aTabSwitchIsTrackedOnceHoweverOftenTheScreenWasResumed() throws Exception {
        // After setup come two further pause/resume cycles. If resume registered a listener each
        // time, there would be 3 trackers instead of 1.
        BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class).setup().pause().resume().pause().resume().get();
        // The pager's private listener list is read by reflection, and only listeners whose class
        // is TabScreenTracker are counted.
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(bookmarks.findViewById(R.id.view_pager))).stream()
                .filter(listener -> listener.getClass().getSimpleName().equals("TabScreenTracker")).count());
    }

    /** Settings (from the drawer's header), then My bookmarks. */
    static BookMarkActivity openMyBookmarks(MainActivity main) throws InterruptedException {
        // The settings button sits in the drawer's first header view.
        main.navigationView.getHeaderView(0).findViewById(R.id.settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreenTest.idle();
        settings.findViewById(R.id.tv_my_bookmarks).performClick();
        BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        MainScreenTest.idle();
        return bookmarks;
    }

    /** The texts of the tab the bookmarks screen shows now. */
    static List<String> texts(BookMarkActivity bookmarks) {
        // The pager keeps neighbouring pages as children, so the page being shown has to be found
        // by position.
        ViewPager pager = (ViewPager) bookmarks.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The current page is the child whose left edge equals currentItem × pager width; for
            // item 1 on a 480-pixel-wide pager, that is left 480.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return StartApp.visibleTexts(page);
            }
        }
        // Reached when no child is laid out at the current item's position.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }
}
