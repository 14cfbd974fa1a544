/*
 * Tests the two home-screen widgets by acting as their host. place binds a widget id and hands the
 * provider APPWIDGET_UPDATE, runFetch runs the fetch service the provider started until a
 * DATA_FETCHED broadcast has been sent, rows builds the list's rows through WidgetService's
 * factory under a plain adapter, and click performs an item click and checks that SplashActivity
 * was started. Featured news is checked for its headlines, its deep link and its error on a
 * refused feed; the watchlist widget is checked for its sign-in prompt and, once a user id is
 * saved, the user's programmes.
 */
package com.sybezo.tvtimes;

import static com.sybezo.tvtimes.AlertsTestSupport.idle;
import static com.sybezo.tvtimes.AlertsTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.widget.FeaturedNewsWidgetProvider;
import com.sybezo.tvtimes.widget.MyWatchlistWidgetProvider;
import com.sybezo.tvtimes.widget.WidgetDataFetchService;
import com.sybezo.tvtimes.widget.WidgetService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records the bound widget ids and the views each provider last pushed to them.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() throws Exception {
        AlertsTestSupport.forgetStateOfEarlierTests();
        // English as the default language is why the featured headlines come back in English.
        prefs().edit().putBoolean("FIRST_TIME_LAUNCH", false).putString("SP_DEFAULT_LANGUAGE", "English").commit();
    }

    @Test
    public void featuredNewsWidgetListsTheFeaturedHeadlinesAndARowOpensItsStory() throws Exception {
        View widget = place(FeaturedNewsWidgetProvider.class, 1);
        // runFetch takes the service that place's update started, so it must come after place.
        runFetch();
        assertEquals("Featured News", text(widget, R.id.tv_title));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.listView).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.progress_bar).getVisibility());

        // Five featured rows, with their order fixed by the first two titles.
        List<View> rows = rows(widget, "FEATURED_NEWS");
        assertEquals(5, rows.size());
        assertEquals("English Featured: Season finale draws a record audience", text(rows.get(0), R.id.widget_row_title));
        assertEquals("English Featured: New quiz show announces its host", text(rows.get(1), R.id.widget_row_title));

        click(widget, rows.get(0));
        // The DEEPLINK extra comes from the clicked row's fill-in intent merged into the list's
        // template.
        assertEquals("a/t/n/5100110", shadowOf(app).getNextStartedActivity().getStringExtra("DEEPLINK"));
    }

    @Test
    public void featuredNewsWidgetShowsTheErrorWhenTheFeedIsRefused() throws Exception {
        View widget = place(FeaturedNewsWidgetProvider.class, 1);
        // The port changes after placing, so only the service's fetch is refused.
        System.setProperty("http.proxyPort", "1");
        runFetch();
        assertEquals(View.GONE, widget.findViewById(R.id.listView).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_error).getVisibility());
        assertEquals("Something went wrong. Please try again later.", text(widget, R.id.tv_error));
    }

    @Test
    public void watchlistWidgetAsksToSignInThenListsTheUsersProgrammes() throws Exception {
        View widget = place(MyWatchlistWidgetProvider.class, 1);
        assertEquals(app.getString(R.string.widget_login_description), text(widget, R.id.tv_error));
        assertEquals(app.getString(R.string.login), text(widget, R.id.tv_footer));
        // Without a signed-in user the provider starts no fetch, so nothing was recorded.
        assertNull(shadowOf(app).getNextStartedService());

        ReminderManager.saveUserId(app, "70001");
        // Placing the same id again re-runs the update now that a user id is saved, and this time
        // it starts the fetch.
        widget = place(MyWatchlistWidgetProvider.class, 1);
        runFetch();
        assertEquals("My Watchlist", text(widget, R.id.tv_title));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.listView).getVisibility());
        assertEquals(app.getString(R.string.lbl_add_more), text(widget, R.id.tv_footer));
        List<View> rows = rows(widget, "MY_WATCHLIST");
        // Titles are gathered into a set because the order of the watchlist rows is not asserted.
        Set<String> titles = new HashSet<>();
        for (View row : rows) {
            titles.add(text(row, R.id.widget_row_title));
        }
        assertEquals(new HashSet<>(Arrays.asList("Family Ties Tonight", "Robot Pals", "Wild Rivers")), titles);

        // Pairs each title with its deep link: the link sits one after its title, e.g. "Robot
        // Pals" at index 2 gives "p/7004".
        String[] ids = {"Family Ties Tonight", "p/7001", "Robot Pals", "p/7004", "Wild Rivers", "p/7010"};
        click(widget, rows.get(0));
        String deeplink = shadowOf(app).getNextStartedActivity().getStringExtra("DEEPLINK");
        assertEquals(ids[Arrays.asList(ids).indexOf(text(rows.get(0), R.id.widget_row_title)) + 1], deeplink);
    }

    /** Binds a widget of the provider, as the home screen does, and the system hands the provider APPWIDGET_UPDATE. */
    private View place(Class<? extends AppWidgetProvider> provider, int id) throws Exception {
        widgets.bindAppWidgetId(id, new ComponentName(app, provider));
        // A new provider instance gets the broadcast directly, as the system would deliver it for
        // the bound id.
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        idle();
        // getViewFor returns the view built from the RemoteViews the provider last set for this
        // id.
        return widgets.getViewFor(id);
    }

    /** Runs the WidgetDataFetchService the provider started, until its DATA_FETCHED has reached the provider. */
    private void runFetch() throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetDataFetchService.class.getName(), started.getComponent().getClassName());
        // A recorded start does not run the service, so it is created and started here.
        Robolectric.buildService(WidgetDataFetchService.class, started).create().startCommand(0, 1);
        // Polls up to 300 idles until any DATA_FETCHED broadcast is seen; the extra idle lets the
        // provider apply it to the widget.
        for (int i = 0; i < 300 && !fetched(); i++) {
            idle();
        }
        idle();
    }

    private boolean fetched() {
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (broadcast.getAction().endsWith("DATA_FETCHED")) {
                return true;
            }
        }
        return false;
    }

    /** The home screen's list adapter: the rows that WidgetService makes for the widget's list. */
    private List<View> rows(View widget, String kind) {
        RemoteViewsService service = Robolectric.setupService(WidgetService.class);
        final RemoteViewsService.RemoteViewsFactory factory =
                service.onGetViewFactory(new Intent(app, WidgetService.class).putExtra("KEY_WIDGET", kind));
        // onCreate then onDataSetChanged, as a host calls them, so the factory has its data before
        // getCount.
        factory.onCreate();
        factory.onDataSetChanged();
        ListView list = widget.findViewById(R.id.listView);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return factory.getCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = factory.getViewAt(position);
                // The flag marks the row as a list child, so its fill-in click intents apply as in
                // a host's list.
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return row.apply(app, parent);
            }
        });
        // Measuring and laying out at 480 by 2000 makes the ListView create its child rows; only
        // rows that fit the 2000-pixel height become children.
        widget.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A row click on the home screen: the list sends its template intent filled in with the row's. */
    private void click(View widget, View row) throws Exception {
        ListView list = widget.findViewById(R.id.listView);
        // The list starts at the top, so a row's child index equals its adapter position.
        list.performItemClick(row, list.indexOfChild(row), 0);
        idle();
        // peek leaves the started intent for the caller to read its extras.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
