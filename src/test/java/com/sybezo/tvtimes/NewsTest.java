package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
public class NewsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Before
    public void englishReaderPastTheFirstLaunch() throws Exception {
        Field cached = AppUtils.class.getDeclaredField("sharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_TIME_LAUNCH", false).putString("SP_DEFAULT_LANGUAGE", "English").commit();
    }

    @Test
    public void newsTabsListTheirStoriesAndAStoryOpensInASwipePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        waitForText(main, "English Featured: Season finale draws a record audience");

        // the third tab's page is made only when it is chosen
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitForText(main, "English Trade News: New quiz show announces its host");
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        find(main, "English Trade News: Season finale draws a record audience").performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, story).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager_news_detail);
        List<String> texts = waitForText(page(detail, 0), "Season finale draws a record audience, as the English Trade News"
                + " desk reports. The new episodes start next week.");
        assertTrue(texts.contains("English Trade News: Season finale draws a record audience"));

        pager.setCurrentItem(1);
        texts = waitForText(page(detail, 1), "English Trade News: New quiz show announces its host");
        assertTrue(texts.contains("Tweet 905300111"));
        assertEquals(1, pager.getCurrentItem());

        // the third story has no text yet: its page shows the headline and no body
        pager.setCurrentItem(2);
        View empty = page(detail, 2);
        waitForText(empty, "English Trade News: Drama series renewed for a third season");
        assertEquals(View.GONE, empty.findViewById(R.id.html_container).getVisibility());
    }

    /** The pager's page for a story, once its feed has arrived (it is tagged then). */
    static View page(NewsDetailActivity detail, int index) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            MainScreenTest.idle();
            View page = detail.findViewById(R.id.pager_news_detail).findViewWithTag("detailView" + index);
            if (page != null) {
                return page;
            }
        }
        throw new AssertionError("no page " + index);
    }

    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until a text that the view shows holds the text (feeds arrive on their own threads). */
    static List<String> waitForText(View root, String text) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 300; i++) {
            MainScreenTest.idle();
            texts = StartApp.visibleTexts(root);
            for (String shown : texts) {
                if (shown.contains(text)) {
                    return texts;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts);
    }
}
