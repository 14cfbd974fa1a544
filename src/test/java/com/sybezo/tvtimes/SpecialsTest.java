/*
 * A Robolectric test of the specials tab in the news section. It opens news from the drawer and
 * selects the tab at index 3. It then scrolls the list until a second page of specials appears and
 * opens a special, whose screen shows the special's title and its stories.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.SpecialDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class SpecialsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Before
    public void englishReaderPastTheFirstLaunch() throws Exception {
        MainScreenTest.returningEnglishReader();
    }

    @Test
    public void theSpecialsTabListsSpecialsPageByPageAndASpecialShowsItsStories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        // Waiting for a featured story ensures the news section has loaded before its tabs are
        // used.
        NewsTest.waitForText(main, "English Featured: Season finale draws a record audience");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        List<String> texts = NewsTest.waitForText(main, "Awards season on TV");
        assertTrue(texts.contains("The big reality show week"));

        // The list is taken as the parent of a special's row, so it is the RecyclerView that loads
        // more pages.
        RecyclerView list = (RecyclerView) NewsTest.find(main, "Awards season on TV").getParent();
        // the reader scrolls down: the next page is loaded and shown below
        for (int i = 0; i < 100 && !StartApp.visibleTexts(list).contains("Holiday shows for children"); i++) {
            // Scrolls down 500 pixels at a time, up to 100 times, idling after each step so the
            // next page can load.
            list.scrollBy(0, 500);
            MainScreenTest.idle();
        }
        assertTrue(StartApp.visibleTexts(list).contains("Holiday shows for children"));

        // Returns to the top so the first special's row is laid out again before it is found and
        // tapped.
        list.scrollToPosition(0);
        MainScreenTest.idle();
        NewsTest.find(main, "Awards season on TV").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SpecialDetailActivity special = Robolectric.buildActivity(SpecialDetailActivity.class, open).setup().get();
        // The special's screen lists its stories, including the same headline from the English
        // featured and English TV news sections.
        texts = NewsTest.waitForText(special, "English Featured: Season finale draws a record audience");
        assertTrue(texts.contains("Awards season on TV"));
        assertTrue(texts.contains("English TV News: Season finale draws a record audience"));
    }
}
