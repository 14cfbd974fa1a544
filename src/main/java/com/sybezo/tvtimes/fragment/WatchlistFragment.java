/*
 * Shows a watchlist setup screen listing programmes grouped by genre. For a logged-in user,
 * setUpScreen first fetches the user's saved programmes in loadWatchlistData and then chains into
 * loadWatchlistItems; otherwise it goes straight to loadWatchlistItems. The genre feed becomes a
 * heading row and a four-column programme grid for each non-empty genre, with programmes already
 * saved by the user flagged, and the resulting view replaces the container's contents. A failed
 * request shows a snackbar whose retry repeats that same request. The action bar and options menu
 * depend on whether the screen was opened from the settings activity or from the settings
 * fragment.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crash.log.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.WatchlistDataItem;
import com.sybezo.tvtimes.model.WatchlistItem;
import com.sybezo.tvtimes.model.WatchlistItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.HeadingMoreView;
import com.sybezo.tvtimes.view.WatchlistProgrammeView;

import java.util.ArrayList;

public class WatchlistFragment extends BaseFragment {

    /**
     * Shared by every grid built in loadWatchlistItems; each grid's watchlist-change listener asks
     * this adapter to refresh.
     */
    SingleItemRecycleAdapter adapter;
    /**
     * Built in onCreate, then used for screen tracking in onResume and passed on when an expanded
     * genre screen is opened.
     */
    String gtmPath;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    private RecycleMultiItemView multiItemView;
    /**
     * Created in setUpScreen and only appended to in this class, as heading/grid pairs in genre
     * order.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * Index i of this array must match the switch in loadWatchlistItems (0 popular through 8
     * religious). The loop runs over this array's length, so any name past index 8 gets no items
     * and is skipped.
     */
    private String[] genreNames;
    private String invokedFrom;
    /**
     * Set when setUpScreen runs and used to report how long the list took to appear.
     */
    private long startTime;
    private WatchlistItems watchlistItems;
    /**
     * Stays null until loadWatchlistData returns programme data, so for a logged-out user no item
     * is ever flagged as already in the watchlist.
     */
    private ArrayList<WatchlistDataItem.ProgrammeItem> programmes;

    /**
     * Stores the caller's class name under INVOKED_FROM. setUpScreen and onCreateOptionsMenu
     * compare it with the SettingsActivity and SettingsFragment class names, so it must not be
     * null.
     */
    public static WatchlistFragment newInstance(String invokedFrom) {
        WatchlistFragment watchlistFragment = new WatchlistFragment();
        Bundle arguments = new Bundle();
        arguments.putString("INVOKED_FROM", invokedFrom);
        watchlistFragment.setArguments(arguments);
        return watchlistFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invokedFrom = getArguments().getString("INVOKED_FROM");
        // newInstance sets no GTM_PATH argument, so the default empty string applies and the path
        // becomes "/" followed by the category string.
        gtmPath = getArguments().getString("GTM_PATH", "") + "/" + getResources().getString(R.string.event_category_set_up_watchlist);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watchlist, container, false);
        // Kept so onDestroyView can null the bound views through it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private Unbinder unbinder;

    @Override
    protected final void setUpScreen() {
        startTime = System.currentTimeMillis();
        ActionBar actionBar = ((BaseActivity) context).getSupportActionBar();
        if (null != actionBar) {
            setActivityTitle(context.getResources().getString(R.string.watchlist));
            // A caller other than these two classes leaves the action bar's home settings
            // unchanged.
            if (invokedFrom.equals(SettingsActivity.class.getName())) {
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                ((SettingsActivity) context).showCloseImage();
            } else if (invokedFrom.equals(SettingsFragment.class.getName())) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // The list view, adapter, params list and genre names are all created fresh each time the
        // screen is set up.
        multiItemView = new RecycleMultiItemView(context);
        multiItemView.isPullRefrshEnabled(false);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();
        genreNames = getResources().getStringArray(R.array.programme_genres_name);

        // A logged-in user's saved list is fetched first, so loadWatchlistItems can flag matching
        // programmes. A logged-out user skips that fetch.
        if (ReminderManager.getInstance().isUserLoggedIn(context)) {
            loadWatchlistData();
        } else
            loadWatchlistItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPath);
    }

    @Override
    public void onDestroyView() {
        ((SettingsActivity) context).hideCloseImage();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void loadWatchlistData() {
        ReminderManager.getInstance();
        String url = "http://services.example/tvguide/host.svc/WatchListData?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=tvweb;programmeimagedimension=128x96;channelimagedimension=medium;pagesize=100;outdatetimeformat=yyyyMMddHHmm&userid={userid}&pageno={pageno}";
        // The stored SP_USER_ID preference fills the user placeholder, and only page 1 is ever
        // requested.
        url = url.replace("{userid}", AppUtils.getPrefString(context, "SP_USER_ID"));
        url = url.replace("{pageno}", "1");


        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

                FeedResponse feedResponse = ((FeedResponse) response);
                if (feedResponse.hasSucceeded()) {
                    try {
                        BusinessObject businessObject = feedResponse.getBusinessObj();
                        if ((businessObject != null) && businessObject instanceof WatchlistDataItem) {
                            WatchlistDataItem watchlistData = (WatchlistDataItem) businessObject;
                            // programmes is assigned only when both the data block and its
                            // programme list are present. Otherwise it keeps its previous value,
                            // and the items are still loaded.
                            if (watchlistData.getWatchlistdata() != null && watchlistData.getWatchlistdata().getProgramme() != null) {
                                programmes = watchlistData.getWatchlistdata().getProgramme();
                            }
                            // This is reached only when the parsed object is a WatchlistDataItem.
                            // Any other result loads nothing further and leaves the progress bar
                            // showing.
                            loadWatchlistItems();
                        }
                    } catch (Exception e) {
                        CrashLogger.log(e);
                    }
                } else {
                    // On failure the progress bar is hidden, and the snackbar's retry shows it
                    // again and repeats this same request.
                    mProgressBar.setVisibility(View.GONE);
                    AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadWatchlistData();
                        }
                    });
                }


            }
        }).setModelClassForJson(WatchlistDataItem.class).
                setActivityTaskId(callbackId).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Fetches the genre feed and builds the list from it, flagging any programme whose id appears
     * in programmes.
     */
    private void loadWatchlistItems() {

        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder("http://feeds.example/feeds/tvwatchlistfeed.cms?feedtype=json", new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

                FeedResponse feedResponse = ((FeedResponse) response);
                // The progress bar is hidden before the success check, so it disappears on both
                // branches. Only the retry shows it again.
                mProgressBar.setVisibility(View.GONE);
                if (feedResponse.hasSucceeded()) {
                    try {
                        BusinessObject businessObject = feedResponse.getBusinessObj();
                        if ((businessObject != null) && businessObject instanceof WatchlistItems) {
                            watchlistItems = (WatchlistItems) businessObject;
                            ArrayList<ArrayList<WatchlistItem>> genreItems;
                            ArrayList<WatchlistItem> items;
                            RecycleAdapterParams adapterParam;
                            // One heading and one programme grid per genre
                            for (int i = 0; i < genreNames.length; i++) {
                                genreItems = null;
                                // Index positions map to genre getters. Any index outside 0 to 8
                                // leaves genreItems null.
                                switch (i) {
                                    case 0:
                                        genreItems = watchlistItems.getPopular();
                                        break;
                                    case 1:
                                        genreItems = watchlistItems.getEntertainment();
                                        break;
                                    case 2:
                                        genreItems = watchlistItems.getLifestyle();
                                        break;
                                    case 3:
                                        genreItems = watchlistItems.getKids();
                                        break;
                                    case 4:
                                        genreItems = watchlistItems.getSports();
                                        break;
                                    case 5:
                                        genreItems = watchlistItems.getMusic();
                                        break;
                                    case 6:
                                        genreItems = watchlistItems.getNews();
                                        break;
                                    case 7:
                                        genreItems = watchlistItems.getDocumentry();
                                        break;
                                    case 8:
                                        genreItems = watchlistItems.getReligious();
                                        break;
                                }

                                // Only the first inner list of each genre is shown. For example, a
                                // genre holding [[a, b], [c]] shows a and b.
                                if (genreItems != null && genreItems.size() > 0) {
                                    items = genreItems.get(0);
                                } else
                                    items = null;

                                // A genre with no items gets neither a heading nor a grid.
                                if (items != null && items.size() > 0) {
                                    // The loop index is copied to a final variable so the
                                    // anonymous listener can capture it.
                                    final int genre = i;
                                    HeadingMoreView moreView = new HeadingMoreView(context, genre, new HeadingMoreView.ShowAllListener() {
                                        @Override
                                        public void onShowAll(int genreId) {
                                            ((BaseActivity) context).showFragment(WatchlistExpandFragment.newInstance(genreId), gtmPath);
                                        }
                                    });

                                    adapterParam = new RecycleAdapterParams(genreNames[i], moreView);
                                    adapterParams.add(adapterParam);

                                    // Mark programmes the user already has in the watchlist
                                    if (programmes != null && programmes.size() > 0) {
                                        // For each item, the scan stops at the first saved
                                        // programme with an equal id. Flags are only ever set,
                                        // never cleared: with items A, B and C and saved [B], only
                                        // B is marked.
                                        for (int k = 0; k < items.size(); k++) {
                                            String id = items.get(k).getProgramId();
                                            for (int j = 0; j < programmes.size(); j++) {
                                                if (programmes.get(j).getProgramid().equals(id)) {
                                                    items.get(k).setIsInWatchlist(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Toggling an item in any grid refreshes the single shared
                                    // adapter.
                                    WatchlistProgrammeView watchlistProgrammeView = new WatchlistProgrammeView(context, new WatchlistProgrammeView.WatchlistUpdateListener() {
                                        @Override
                                        public void onWatchlistChanged() {
                                            adapter.notifyDatahasChanged();
                                        }
                                    });
                                    adapterParam = new RecycleAdapterParams(items, watchlistProgrammeView);
                                    // Each genre's programmes are laid out four per row.
                                    adapterParam.setNumOfColumn(4);
                                    adapterParams.add(adapterParam);
                                }
                            }
                        }
                        // The adapter is attached only if at least one genre produced rows.
                        // Otherwise the container still receives the list view, with no adapter
                        // set.
                        if (adapterParams.size() > 0) {
                            adapter.setAdapterParams(adapterParams);
                            multiItemView.setAdapter(adapter);
                        }

                        // The check guards against a response that arrives after unbind, which
                        // nulls mContainer.
                        if (mContainer != null) {
                            mContainer.setVisibility(View.VISIBLE);
                            // Removing the old children first means a repeated load replaces the
                            // list instead of stacking a second copy.
                            mContainer.removeAllViews();
                            mContainer.addView(multiItemView.getPopulatedView());
                        }
                        // Reports the time from setUpScreen until the list was placed in the
                        // container.
                        AppUtils.trackTiming(getString(R.string.event_category_set_up_watchlist), "", AppUtils.elapsedSince(startTime));
                    } catch (Exception e) {
                        // Any exception while building is logged. Rows appended before it stay in
                        // adapterParams.
                        CrashLogger.log(e);
                    }


                } else {
                    AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadWatchlistItems();
                        }
                    });
                }

            }
        }).setModelClassForJson(WatchlistItems.class).
                setActivityTaskId(callbackId).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The tick menu appears only when the screen was opened from the settings activity.
        if (invokedFrom.equals(SettingsActivity.class.getName())) {
            inflater.inflate(R.menu.menu_tick, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The tick action sends the settings activity on to the main screen.
            case R.id.action_tick:
                ((SettingsActivity) context).goToMainActivity();
                break;
            default:
                break;
        }
        // The superclass's result is returned even after the tick has been handled.
        return super.onOptionsItemSelected(item);
    }
}
