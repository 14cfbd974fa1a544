/*
 * Robolectric tests of the search screen, opened from the main screen's toolbar. A word is typed
 * and the keyboard's search key pressed, and results are grouped under programme and TV news
 * headings. The tests open a result of each kind, check the empty-result view and the past
 * searches offered on the next screen, and open the news group's full listing page by page.
 * openSearch builds the screen from the intent the toolbar starts, find types a word and waits,
 * and row returns the list row that holds a text.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sybezo.tvtimes.MainScreenTest.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sybezo.tvtimes.activity.ListingActivity;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.activity.SearchActivity;
import com.sybezo.tvtimes.helper.SerializedItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SearchTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * The story title found under the English featured section; the same headline with other
     * section and language prefixes appears in the full news listing.
     */
    static final String STORY = "English Featured: Award night honours the year's best shows";

    @Before
    public void notTheFirstLaunch() throws Exception {
        MainScreenTest.returningEnglishReader();
    }

    @Test
    public void searchShowsMatchesByTypeOpensThemAndOffersThePastSearch() throws Exception {
        SearchActivity search = openSearch();
        // Lower-case "night" in the second test must find the same story, which implies matching
        // ignores case.
        List<String> texts = find(search, "Night", STORY);
        int programmes = texts.indexOf(search.getString(R.string.lbl_programme));
        int news = texts.indexOf(search.getString(R.string.search_category_tv_news));
        // The texts between the programme heading and the news heading are the programme group; if
        // those headings sit at indexes 2 and 6, subList(2, 6) holds its rows.
        assertTrue(texts.subList(programmes, news).contains("Night Pursuit"));
        // The news heading follows the programme group, and the story is listed after it.
        assertTrue(news > programmes && texts.indexOf(STORY) > news);
        assertFalse(texts.contains("Steel Horizon"));

        row(search, STORY).performClick();
        Intent story = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
        // The story is handed over as a SerializedItems whose label is the story's id.
        assertEquals("5100115", ((SerializedItems) story.getSerializableExtra("NEWS_DETAIL_EXTRA_OBJECT")).label);
        row(search, "Night Pursuit").performClick();
        Intent programme = shadowOf(search).getNextStartedActivity();
        assertEquals(ProgrammeActivity.class.getName(), programme.getComponent().getClassName());
        assertEquals("201002", programme.getStringExtra("KEY_PROGRAMME_ID"));

        // With no text to wait for, find waits for the progress bar to go instead.
        find(search, "nothing like this", null);
        // A search with no matches shows the no-data view and hides the results list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_found).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lvExp).getVisibility());

        // the next search screen offers the earlier words while the field is empty
        search.finish();
        SearchActivity next = openSearch();
        // The waited-for "Night" here is an offered past search, not a result.
        List<String> offered = waitForText(next, "Night");
        assertTrue(offered.contains("nothing like this"));
        // Only the typed words are offered, not the titles of earlier results.
        assertFalse(offered.contains(STORY));
    }

    @Test
    public void moreOnTheNewsGroupListsEveryMatchingStoryOnceOnEachVisit() throws Exception {
        SearchActivity search = openSearch();
        find(search, "night", STORY);
        // Visit 1 reopens the listing, which is when the cached first page could be listed twice.
        for (int visit = 0; visit < 2; visit++) {
            // iv_show_all sits inside the news heading's row, so the heading's parent row is
            // searched for it.
            row(search, search.getString(R.string.search_category_tv_news)).findViewById(R.id.iv_show_all).performClick();
            Intent intent = shadowOf(search).getNextStartedActivity();
            assertEquals(ListingActivity.class.getName(), intent.getComponent().getClassName());

            ListingActivity listing = Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
            // 15 stories (every section and language has this one), three pages of five loaded as the list shows
            // its end; opened again, the first page comes from the feed cache
            View root = listing.getWindow().getDecorView();
            assertEquals(15, NewsTest.rowsToTheEnd(root, STORY, "Bengali Trade News: Award night honours the year's best shows"));
            List<String> stories = new ArrayList<String>();
            // Only texts ending in the shared headline are counted, which leaves out headings and
            // other rows.
            for (String text : StartApp.visibleTexts(root)) {
                if (text.endsWith("Award night honours the year's best shows")) {
                    stories.add(text);
                }
            }
            assertEquals(15, stories.size());
            // A set of the same size as the list means no story was listed twice.
            assertEquals(15, new HashSet<String>(stories).size());
            listing.finish();
        }
    }

    /** From the main screen's toolbar search. */
    static SearchActivity openSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the intent that the search menu item starts, instead of opening the
        // activity.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the word, presses the keyboard's search key and waits for the text (else for the answer). */
    static List<String> find(SearchActivity search, String word, String text) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.actv_search);
        box.setText(word);
        // Sends the search key's action to the field as the keyboard would, which starts the
        // search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        if (text != null) {
            return waitForText(search, text);
        }
        // Idles up to 300 rounds while the progress bar is visible, then returns whatever is
        // shown.
        for (int i = 0; i < 300 && search.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE; i++) {
            MainScreenTest.idle();
        }
        return StartApp.visibleTexts(search.getWindow().getDecorView());
    }

    /** The shown list row holding the text. */
    static View row(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view holding the text is taken, and its parent is treated as the row; if no
        // view holds the text, get(0) throws.
        return (View) views.get(0).getParent();
    }
}
