/*
 * Robolectric tests of the news section and the story pager: tabs listing their stories, a story
 * opening NewsDetailActivity with its picture, video, share action and swiping between stories,
 * reloading the list without duplicated rows, lead pictures and embedded videos in later stories,
 * and a photo story whose feed has no pictures. Before each test a returning English reader is set
 * up. Tests click a story in MainActivity, take the intent Robolectric recorded, and build the
 * detail activity from it by hand; page waits for the pager page tagged with a story's index, and
 * waitForText polls the looper until a shown text contains the wanted one.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.activity.ShowCaseActivity;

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
public class NewsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Before
    public void englishReaderPastTheFirstLaunch() throws Exception {
        // Runs before each test, so every MainActivity here starts past the first launch and in
        // English.
        MainScreenTest.returningEnglishReader();
    }

    @Test
    public void newsTabsListTheirStoriesAndAStoryOpensInASwipePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        waitForText(main, "English Featured: Season finale draws a record audience");

        // the third tab's page is made only when it is chosen
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 is the third tab, and the view pager must have moved to page 2 with it.
        waitForText(main, "English Trade News: New quiz show announces its host");
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        // find returns the clickable ancestor of the story's title, and the click records a
        // NewsDetailActivity intent that is built by hand on the next lines.
        find(main, "English Trade News: Season finale draws a record audience").performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, story).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager_news_detail);
        // Page 0 holds the story that was tapped, shown by the headline checked below.
        View first = page(detail, 0);
        // This waitForText accepts part of a text, so the body only has to contain this sentence.
        List<String> texts = waitForText(first, "Season finale draws a record audience, as the English Trade News"
                + " desk reports. The new episodes start next week.");
        assertTrue(texts.contains("English Trade News: Season finale draws a record audience"));

        // the story's picture opens the slideshow, its video the player; share hands the story to a sending app
        first.findViewById(R.id.html_image_view).performClick();
        assertEquals(ShowCaseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // clickable climbs from the video image view to the nearest ancestor that has a click
        // listener, in case the view itself has none.
        clickable(first.findViewById(R.id.html_video_image_view)).performClick();
        assertEquals("http://tvfeeds.example/videos/5300110.mp4",
                shadowOf(detail).getNextStartedActivity().getStringExtra("com.sybezo.reader.widget.newsVideoUrl"));
        // Robolectric's package manager resolves no apps by default, so a sending app is
        // registered for text/plain ACTION_SEND; the started intent then holds the share intent
        // under EXTRA_INTENT.
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "com.example.messages";
        messages.activityInfo.name = "com.example.messages.Send";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
        ((Toolbar) first.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the prefix, a newline, the headline, " / " and the article link.
        assertEquals("Check this out -\nEnglish Trade News: Season finale draws a record audience / "
                + "http://news.example/articleshow/5300110.cms", share.getStringExtra(Intent.EXTRA_TEXT));


        // Swipes by setting the item directly; page(detail, 1) then waits for the second story's
        // tagged page.
        pager.setCurrentItem(1);
        texts = waitForText(page(detail, 1), "English Trade News: New quiz show announces its host");
        assertTrue(texts.contains("Tweet 905300111"));
        assertEquals(1, pager.getCurrentItem());

        // the third story has no text yet: its page shows the headline and no body
        pager.setCurrentItem(2);
        View empty = page(detail, 2);
        waitForText(empty, "English Trade News: Drama series renewed for a third season");
        // html_container is GONE when a story has no text, while its headline still shows.
        assertEquals(View.GONE, empty.findViewById(R.id.html_container).getVisibility());
    }

    @Test
    public void goingBackToNewsListsEachStoryOnceAfterTheNextPageLoadsAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String first = "English Featured: Season finale draws a record audience";
        int[] rows = new int[2];
        for (int visit = 0; visit < 2; visit++) {
            // Going through Home first makes each visit, the first one included, a fresh switch
            // into News.
            main.navigationView.getMenu().performIdentifierAction(R.id.fragment_home, 0);
            MainScreenTest.idle();
            main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
            String last = "English Featured: Cooking contest returns with new judges";
            rows[visit] = rowsToTheEnd(main.getWindow().getDecorView(), first, last);
            List<String> texts = StartApp.visibleTexts((View) find(main, last).getParent());
            // No duplicates: a HashSet of the texts is exactly as large as the list.
            assertEquals(texts.size(), new HashSet<String>(texts).size());
        }
        assertEquals(rows[0], rows[1]);
    }

    @Test
    @Config(qualifiers = "h1100dp") // tall enough to list the fourth story
    public void aLeadPictureAfterTheLeadVideoOpensTheShowcaseAtThatPicture() throws Exception {
        NewsDetailActivity detail = CommentsTest.openStory("English Featured: Behind the scenes of the dance contest");
        // Index 3 is the fourth story's page.
        View story = page(detail, 3);
        // Two levels up from the video icon is the lead area; child 1 is the picture after the
        // lead video, and its own video icon must be hidden.
        ViewGroup lead = (ViewGroup) story.findViewById(R.id.iv_video_icon).getParent().getParent();
        View picture = lead.getChildAt(1);
        assertEquals(View.GONE, picture.findViewById(R.id.iv_video_icon).getVisibility());
        picture.findViewById(R.id.iv_newsdetail).performClick();
        Intent showcase = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowCaseActivity.class.getName(), showcase.getComponent().getClassName());
        // Position 0 although the picture is child 1: the showcase counts from the first picture,
        // so the video before it does not move it to 1.
        assertEquals(0, showcase.getIntExtra("KEY_PAGER_POSITION", -1));
    }

    @Test
    @Config(qualifiers = "h1100dp") // tall enough to list the fourth story
    public void anEmbeddedYouTubeVideoPlaysItsOwnVideo() throws Exception {
        NewsDetailActivity detail = CommentsTest.openStory("English Featured: Behind the scenes of the dance contest");
        View story = page(detail, 3);
        waitForText(story, "Behind the scenes of the dance contest, as the English Featured desk reports.");
        ViewGroup html = (ViewGroup) story.findViewById(R.id.html_container);
        // The embedded video is the last child of the story's html container, and its click must
        // start the player with that video's own YouTube URL.
        html.getChildAt(html.getChildCount() - 1).performClick();
        assertEquals("https://www.youtube.com/watch?v=yt5100113",
                shadowOf(detail).getNextStartedActivity().getStringExtra("com.sybezo.reader.widget.newsVideoUrl"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough to list the sixth story
    public void aPhotoStoryWithNoPicturesYetShowsItsCaption() throws Exception {
        // The handler answers only tvshowfeed requests whose tag parameter is pssl, with a detail
        // that has a headline, a caption and an empty items list; for every other request it
        // returns null.
        feeds.answerFirst("/feeds/tvshowfeed\\.cms", request -> "pssl".equals(request.param("tag"))
                ? "{\"detail\":{\"hl\":\"Award night\",\"cap\":\"The pictures follow after the show.\",\"items\":[]}}" : null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        waitForText(main, "English Featured: Season finale draws a record audience");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitForText(main, "English Trade News: Award night honours the year's best shows");
        find(main, "English Trade News: Award night honours the year's best shows").performClick();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Index 5 is the sixth story; with no pictures, its caption must still show.
        waitForText(page(detail, 5), "The pictures follow after the show.");
    }

    /** Waits for the first text, then scrolls its list to the end, where the next page loads, until the last text shows; its rows. */
    static int rowsToTheEnd(View root, String first, String last) throws InterruptedException {
        // Waits for the first text, so its view exists before the climb to the list.
        waitForText(root, first);
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, first, View.FIND_VIEWS_WITH_TEXT);
        // Climbs from the first text's view to the RecyclerView that holds it.
        View list = found.get(0);
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // Fifty scrolls of 500 pixels, each followed by idling, move the list up to 25000 pixels
        // down, reaching the end where the next page loads.
        for (int i = 0; i < 50; i++) {
            list.scrollBy(0, 500);
            AlertsTestSupport.idle();
        }
        waitForText(list, last);
        // The adapter count includes rows that are not laid out, so it counts every loaded row and
        // not just the visible ones.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The pager's page for a story, once its feed has arrived (it is tagged then). */
    static View page(NewsDetailActivity detail, int index) throws InterruptedException {
        // Up to 1000 passes; pages are tagged detailView plus the index, for example detailView3
        // for the fourth story.
        for (int i = 0; i < 1000; i++) {
            MainScreenTest.idle();
            View page = detail.findViewById(R.id.pager_news_detail).findViewWithTag("detailView" + index);
            if (page != null) {
                return page;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The view that a tap on the text reaches. */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view shows the text; the match ignores case and accepts part
        // of a text, so the first view found is the one used.
        return clickable(found.get(0));
    }

    static View clickable(View view) {
        // Climbs parents until one has a click listener; if none does, the climb ends in an
        // exception at the top of the tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        // Searches the activity's whole window.
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until a text that the view shows holds the text (feeds arrive on their own threads). */
    static List<String> waitForText(View root, String text) throws InterruptedException {
        // Unlike MainScreenTest.waitForText, this passes when any shown text contains the wanted
        // text, and it tries up to 1000 times instead of 300.
        List<String> texts = null;
        for (int i = 0; i < 1000; i++) {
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
