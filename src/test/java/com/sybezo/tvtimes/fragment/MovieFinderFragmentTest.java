/*
 * Robolectric test of the movie finder opened from the drawer. It checks today's page and
 * tomorrow's tab, applies an Action genre filter from the floating button's dialog, and then
 * requires grid view to show the same rows as the list. Preferences are written first so that
 * MainActivity opens past the first launch, in English, in list view and with no filter. Rows are
 * read by the recursive rows helper, and page picks the pager child laid out at the current item's
 * offset.
 */
package com.sybezo.tvtimes.fragment;

import static com.sybezo.tvtimes.ListingsScreen.waitUntil;
import static com.sybezo.tvtimes.ListingsScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough to show a day's movies at once
public class MovieFinderFragmentTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    /**
     * Each movie's channel must be one of these two channels.
     */
    private static final List<String> ENGLISH_CHANNELS = Arrays.asList("Cinema One", "Reel Max");

    @Test
    public void moviesOfTodayAndTomorrowFilteredByGenreInListAndGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // These four preferences fix the starting state: not a first launch, English, list view
        // and an empty filter.
        AppUtils.putBoolean(app, "FIRST_TIME_LAUNCH", false);
        AppUtils.putString(app, "SP_DEFAULT_LANGUAGE", "English");
        AppUtils.putInt(app, "MOVIE_LISTING_VIEW", 0);
        AppUtils.putString(app, "SP_MF_FILTER", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the movie finder through the drawer menu's item action.
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_movie_finder, 0);

        waitUntil("today's movies", () -> !rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_channel).isEmpty());
        for (List<String> movie : rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_channel)) {
            // Each row is title, time and channel; today's times start with "TODAY, ".
            assertTrue(movie.toString(), movie.get(1).startsWith("TODAY, ") && ENGLISH_CHANNELS.contains(movie.get(2)));
        }

        // "TOMM" (or, at a month's end, the weekday) as the rows label tomorrow's times
        String tomorrow = AppUtils.formatDayAndTime(AppUtils.dayOffsetKey(1)).split(",")[0] + ", ";
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The wait requires the first row to carry tomorrow's prefix, so rows from today's page
        // are not mistaken for the new page.
        waitUntil("tomorrow's page", () -> {
            List<List<String>> movies = rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_channel);
            return !movies.isEmpty() && movies.get(0).get(1).startsWith(tomorrow);
        });
        for (List<String> movie : rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_channel)) {
            assertTrue(movie.toString(), movie.get(1).startsWith(tomorrow) && ENGLISH_CHANNELS.contains(movie.get(2)));
        }

        main.findViewById(R.id.fab).performClick();
        waitUntil("the genres", () -> filter(main) != null && withText(filter(main), "Action") != null);
        withText(filter(main), "Action").performClick();
        filter(main).findViewById(R.id.toolbar_done).performClick();
        // Here the third id is movie_info, and the wait ends once the first row reads "English |
        // Action".
        waitUntil("action movies", () -> {
            List<List<String>> movies = rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_info);
            return !movies.isEmpty() && movies.get(0).get(2).equals("English | Action");
        });
        // The filtered list is kept with channels as its third column, for comparison with the
        // grid.
        List<List<String>> list = rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_channel);
        for (List<String> movie : rows(page(main), R.id.movie_title, R.id.movie_time, R.id.movie_info)) {
            assertEquals(movie.toString(), "English | Action", movie.get(2));
            assertTrue(movie.toString(), movie.get(1).startsWith(tomorrow));
        }

        main.findViewById(R.id.iv_grid_view).performClick();
        waitUntil("the grid", () -> !rows(page(main), R.id.title, R.id.item_type_or_date, R.id.item_channel).isEmpty());
        // The grid uses other ids but must give the same rows in the same order.
        assertEquals(list, rows(page(main), R.id.title, R.id.item_type_or_date, R.id.item_channel));
    }

    /** The movie finder's current page (laid out at its offset along the pager). */
    private static View page(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals current item times pager width;
            // for item 1 at width 480 that is left 480.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // With no pager or no match, the whole window is searched instead.
        return main.getWindow().getDecorView();
    }

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    private static View filter(MainActivity main) {
        // The filter's view is null until the dialog fragment tagged fragment_edit_name is
        // attached and has a view.
        return dialog(main) == null ? null : dialog(main).getView();
    }

    /** Per shown view of the first id, the texts of it and of the other two ids in its row (its nearest ancestor with them). */
    private static List<List<String>> rows(View root, int first, int second, int third) {
        List<List<String>> rows = new ArrayList<>();
        // Only shown views with the first id start a row; the climb stops at the first ancestor
        // that contains the third id, and the second id is then read from that same ancestor.
        if (root.getId() == first && root.isShown()) {
            View row = (View) root.getParent();
            while (row.findViewById(third) == null) {
                row = (View) row.getParent();
            }
            rows.add(Arrays.asList(text(root), text(row.findViewById(second)), text(row.findViewById(third))));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are visited in order, so the rows come out in layout order.
                rows.addAll(rows(((ViewGroup) root).getChildAt(i), first, second, third));
            }
        }
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
