/*
 * End-to-end Robolectric tests of story comments, run against local feeds that start each story
 * with two comments. The first test follows a reader through a full session: a post while signed
 * out leads to sign-in, and after a simulated sign-in the post succeeds. The reader then lists the
 * comments, is refused an empty one, replies, likes, and refreshes. The other tests post comments
 * over HTTP before any screen opens. One checks that a two-page listing, opened twice, shows each
 * comment once. The other checks that show-more expands each of two long comments. Sign-in is
 * simulated by writing a serialized User into preferences. Statics are cleared before and after
 * each test.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.activity.CommentsListActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.activity.SignInTest;
import com.sybezo.tvtimes.util.AppUtils;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1100dp") // tall enough to show four comments at once
public class CommentsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    @Test
    public void aReaderSignsInToPostAndThenReadsRepliesToAndUpVotesComments() throws Exception {
        NewsDetailActivity detail = openStory("English Featured: Season finale draws a record audience");
        View story = NewsTest.page(detail, 0);
        // "2 Comments" shows the story page has loaded the count of its two existing comments.
        NewsTest.waitForText(story, "2 Comments");

        // signed out, posting leads to the sign-in screen
        ((EditText) story.findViewById(R.id.et_comment)).setText(MINE);
        // With text typed, the post button is enabled even while no one is signed in.
        assertTrue(story.findViewById(R.id.btn_post_comment).isEnabled());
        story.findViewById(R.id.btn_post_comment).performClick();
        // A signed-out post starts LoginActivity instead of sending the comment.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        signIn("Ann", "ann@viewers.test");
        // The same typed text is posted again, now with the simulated user, and the success toast
        // confirms it.
        story.findViewById(R.id.btn_post_comment).performClick();
        SignInTest.waitForToast(detail.getString(R.string.toast_comment_success));

        story.findViewById(R.id.ll_show_comments).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, open).setup().get();
        List<String> texts = NewsTest.waitForText(comments, "Great news for quiz fans");
        // The reader's new comment is listed first, above the two comments the story already had.
        assertEquals(Arrays.asList(MINE, ASHAS, RAVIS), comments(texts));

        // an empty comment is refused before anything is sent
        comments.findViewById(R.id.new_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        // An empty submission is refused with a toast.
        assertEquals(comments.getString(R.string.toast_comment_empty), ShadowToast.getTextOfLatestToast());

        // The card is kept across the reply and like so both act on the same comment.
        View asha = row(comments, ASHAS);
        asha.findViewById(R.id.reply).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText(REPLY);
        dialog.findViewById(R.id.btn_submit).performClick();
        SignInTest.waitForToast(comments.getString(R.string.toast_comment_success));

        asha.findViewById(R.id.ll_like).performClick();
        // A like is confirmed by a "Liked" toast.
        SignInTest.waitForToast("Liked");

        pullToRefresh(comments);
        texts = NewsTest.waitForText(comments, REPLY);
        // After the refresh, the reply appears right under its parent comment, and the parent's
        // like count reads 4.
        assertEquals(Arrays.asList(MINE, ASHAS, REPLY, RAVIS), comments(texts));
        assertEquals("4", ((TextView) row(comments, ASHAS).findViewById(R.id.like)).getText().toString());
    }

    @Test
    public void commentsOpenedAgainListEachCommentOnceAfterTheirNextPageLoads() throws Exception {
        for (int n = 1; n <= 20; n++) { // with the story's two, 22 comments: 20 on the first page, 2 on the next
            // Opening and closing each stream sends the post as a plain GET, before any screen
            // exists.
            new URL("http://tvfeed.example/postcomment.cms?msid=5100111&message=Comment+" + n).openStream().close();
        }
        NewsDetailActivity detail = openStory("English Featured: New quiz show announces its host");
        View story = NewsTest.page(detail, 1); // the second in the pager
        for (int visit = 0; visit < 2; visit++) { // opened again, the first page comes from the feed cache
            story.findViewById(R.id.ll_show_comments).performClick();
            CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            // A count of 22 means each comment shows exactly once across both pages; a first page
            // listed twice would raise the count.
            assertEquals(22, NewsTest.rowsToTheEnd(comments.getWindow().getDecorView(), "Comment 20", RAVIS));
            // The activity is finished so that the second visit builds a new one.
            comments.finish();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out in lines
    public void showMoreOnASecondLongCommentExpandsItToo() throws Exception {
        for (String text : LONG) {
            // The long texts contain spaces and punctuation, so they are URL-encoded.
            new URL("http://tvfeed.example/postcomment.cms?msid=5100112&message=" + URLEncoder.encode(text, "UTF-8")).openStream().close();
        }
        NewsDetailActivity detail = openStory("English Featured: Drama series renewed for a third season");
        NewsTest.page(detail, 2).findViewById(R.id.ll_show_comments).performClick();
        CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The show-more label appears only once the long comments are laid out collapsed.
        NewsTest.waitForText(comments, comments.getString(R.string.lbl_show_more));
        for (String text : LONG) {
            // Each long comment has its own toggle, so expanding the first must not stop the
            // second from switching to show less.
            TextView more = (TextView) row(comments, text).findViewById(R.id.show_more);
            more.performClick();
            MainScreenTest.idle();
            assertEquals(comments.getString(R.string.lbl_show_less), more.getText().toString());
        }
    }

    /** From the news screen, the reader opens the story. */
    static NewsDetailActivity openStory(String title) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_news, 0);
        NewsTest.waitForText(main, title);
        NewsTest.find(main, title).performClick();
        // The detail screen is built from the intent that the story click recorded.
        return Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static final String MINE = "Great news for quiz fans", REPLY = "Same here, one more week!";
    static final String[] LONG = {
            "The finale kept the whole family up well past midnight, and we argued for an hour afterwards about the"
                    + " ending, the music in the last scene, the surprise guest and who really should have won the final round.",
            "I have followed this drama since its very first episode, and the third season is the news I was hoping"
                    + " for all year: more of the old cast, the same writers, and hopefully a better ending than the last one."};
    static final String ASHAS = "Cannot wait for the new season!", RAVIS = "The last episode was the best so far.";

    /** The comments among the texts, in the order shown. */
    static List<String> comments(List<String> texts) {
        // retainAll keeps the screen order and any repeats and drops every other text, so a
        // comment shown twice would appear twice.
        List<String> comments = new ArrayList<String>(texts);
        comments.retainAll(Arrays.asList(MINE, REPLY, ASHAS, RAVIS));
        return comments;
    }

    /** Signs a reader in the way SSOManager keeps its user: serialized under current_user, with the login time. */
    static void signIn(String name, String email) {
        User user = new User();
        user.setFirstName(name);
        user.setEmailId(email);
        // The same id, 70001, is stored on the User and under SP_USER_ID, so the two sign-in
        // records agree.
        user.setUserId("70001");
        user.setCheckInterval("360");
        user.setLoginTime(System.currentTimeMillis());
        user.setClientType(SSOManager.ClientType.INDIATIMES);
        Context app = RuntimeEnvironment.getApplication();
        // The serialized user is stored under the current_user key.
        new DeviceResourceManager(app).addToSharedPref("current_user", Serializer.serialize(user));
        AppUtils.putString(app, "SP_USER_ID", "70001");
    }

    /** The comment card that shows the text. */
    static View row(CommentsListActivity comments, String text) {
        View view = NewsTest.find(comments, text);
        // The climb stops at the first ancestor that contains a like view, which is the comment's
        // card.
        while (view.findViewById(R.id.ll_like) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** What the list's refresh gesture ends in: its listener is told. */
    static void pullToRefresh(CommentsListActivity comments) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) comments.findViewById(R.id.swiperefresh);
        // The private listener is read by reflection and called directly; that is what the gesture
        // does when it finishes, without the animation.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Before
    public void englishReaderSignedOut() throws Exception {
        // Clearing statics before the test as well covers anything left by tests in other classes.
        forgetStatics();
        MainScreenTest.returningEnglishReader();
    }

    /** AppUtils's preferences and SSOManager's current user live in statics, beyond one test's application. */
    @After
    public void forgetStatics() throws Exception {
        new SignInTest().forgetStatics();
    }
}
