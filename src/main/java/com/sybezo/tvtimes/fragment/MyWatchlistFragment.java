/*
 * Shows the user's watchlist as a paged list of programmes grouped under day headings. It supports
 * pull-to-refresh, load-more paging, an empty-state label and an edit action in the menu.
 * setUpScreen creates the list view, the adapter and the shared adapterParams list, then calls
 * loadPage for page 1. Page 1 rebuilds the list and registers a load-more listener; that listener
 * calls loadPage for later pages, which append to the same adapterParams. lastDateLabel carries
 * the last day across pages so that a day split between two pages gets only one heading.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a.a.a_2;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.DayNDate;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.WatchlistDetailsModel;
import com.sybezo.tvtimes.view.WatchlistAdapter;
import com.sybezo.tvtimes.view.ScheduleHeadingAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MyWatchlistFragment extends BaseFragment implements MultiListInterfaces.OnPullToRefreshListener {

    private RecycleMultiItemView multiItemView;
    private boolean refreshing = false;
    private Unbinder unbinder;
    @BindView
    LinearLayout mContainer;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    TextView noDataFound;
    private SingleItemRecycleAdapter adapter;
    /**
     * Holds the heading and programme blocks, in order, for every page loaded so far. It is
     * cleared only when page 1 arrives with items.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * The day key of the final group on the most recent page. It is empty after page 1 resets it
     * and null before any page has loaded.
     */
    private String lastDateLabel;
    private long requestTime;
    private String gtmPath;

    /**
     * The arguments bundle is empty, so onCreate's GTM_PATH lookup falls back to the empty string.
     */
    public static MyWatchlistFragment newInstance() {
        Bundle args = new Bundle();
        MyWatchlistFragment fragment = new MyWatchlistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gtmPath = getArguments().getString("GTM_PATH", "");
        // With no GTM_PATH argument the path becomes "" plus "/" plus the watchlist category
        // string. It is used for screen tracking and when opening the edit screen.
        gtmPath += "/" + getResources().getString(R.string.event_category_my_watchlist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation fills the three annotated views from this layout. The
        // unbinder is kept for onDestroyView.
        rootView = inflater.inflate(R.layout.layout_progress_container, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        multiItemView = new RecycleMultiItemView(context);
        multiItemView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();
        // This is the single list that every later page appends to, so it must exist before the
        // first loadPage call.
        adapterParams = new ArrayList<>();

        setActivityTitle(context.getResources().getString(R.string.my_watchlist));
        // On first setup refreshing is false, so the first callback does not call
        // pullToRefreshComplete.
        loadPage(1, refreshing);
    }

    /**
     * Requests page pageNo (counted from 1) with ten items per page. The callback then rebuilds
     * the list for page 1, appends for later pages, shows the empty state, or offers a retry.
     * pageNo and isRefresh are captured per call, so overlapping requests each act on their own
     * values.
     */
    private void loadPage(final int pageNo, final boolean isRefresh) {
        requestTime = System.currentTimeMillis();

        ReminderManager.getInstance();
        String urlStr = "http://services.whatsonindia.com/toi/toihost.svc/WatchListDetails?apikey=YOUR_WATCHLIST_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=YOUR_APP_NAME;programmeimagedimension=mediumsquare;pagesize={pagesize}&userid={userid}&pageno={pageno}"
                .replace("{userid}", AppUtils.getPrefString(context, "SP_USER_ID"));
        // For example, loadPage(3, false) asks for page 3 with a page size of 10.
        urlStr = urlStr.replace("{pagesize}", "10").replace("{pageno}", String.valueOf(pageNo));
        FeedParams.FeedParamBuilder feedParam =
                new FeedParams.GetParamBuilder(urlStr, new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        FeedResponse feedResponse = (FeedResponse) response;
                        // The spinner is hidden on every response, whatever its outcome.
                        mProgressBar.setVisibility(View.GONE);
                        if (feedResponse.hasSucceeded()) {
                            try {
                                BusinessObject businessObject = feedResponse.getBusinessObj();
                                // A business object of any other type skips all list handling. On
                                // page 1, timing is still reported.
                                if (businessObject != null && businessObject instanceof WatchlistDetailsModel) {
                                    WatchlistDetailsModel model = (WatchlistDetailsModel) businessObject;
                                    if (model.getWatchlistdetails() != null && model.getWatchlistdetails().getWatchlistdetail() != null
                                            && model.getWatchlistdetails().getWatchlistdetail().size() > 0) {
                                        // Resetting only when page 1 has items means an empty
                                        // refresh leaves the old params in place. The else branch
                                        // below still clears the container.
                                        if (pageNo == 1) {
                                            adapterParams.clear();
                                            lastDateLabel = "";
                                        }
                                        // Group the programmes by day, keeping the feed's order
                                        LinkedHashMap<String, ArrayList<ProgrammeItem>> dateWiseProgramList = new LinkedHashMap<String, ArrayList<ProgrammeItem>>();
                                        for (ProgrammeItem item : model.getWatchlistdetails().getWatchlistdetail()) {
                                            DayNDate dayNDate = AppUtils.isoToDayNDate(item.getStarttime());
                                            // The key is the day, a comma, then the date taken
                                            // from the item's start time. Items on the same day
                                            // share a group whatever their time.
                                            String dateForChunking = dayNDate.getDay() + ", " + dayNDate.getDate();

                                            if (!dateWiseProgramList.containsKey(dateForChunking)) {
                                                dateWiseProgramList.put(dateForChunking, new ArrayList<ProgrammeItem>());
                                            }
                                            ArrayList<ProgrammeItem> temp = dateWiseProgramList.get(dateForChunking);
                                            temp.add(item);
                                        }
                                        // The keys come out in the order each day was first seen
                                        // in the feed.
                                        String[] dates = dateWiseProgramList.keySet().toArray(new String[dateWiseProgramList.size()]);

                                        // Worked example: page 1 with days A and B adds heading A,
                                        // the A items, heading B and the B items, and sets
                                        // lastDateLabel to B. Page 2 with days B and C finds B in
                                        // the map, so at i equal to 0 it adds no heading. It
                                        // appends its B items as a new block, then heading C and
                                        // the C items. The test checks whether the map contains
                                        // lastDateLabel anywhere, but only at i equal to 0.
                                        for (int i = 0; i < dates.length; i++) {
                                            // No new heading when the first day continues the last day of the previous page
                                            if (!(i == 0 && dateWiseProgramList.containsKey(lastDateLabel))) {
                                                ScheduleHeadingAdapter headingAdapter = new ScheduleHeadingAdapter(context);
                                                RecycleAdapterParams headingRecycleParams = new RecycleAdapterParams(dates[i], headingAdapter);
                                                adapterParams.add(headingRecycleParams);
                                            }
                                            if (i == dates.length - 1) {
                                                lastDateLabel = dates[i];
                                            }
                                            // This local adapter shadows the field only inside the
                                            // loop. After the loop, adapter refers to the field
                                            // again.
                                            WatchlistAdapter adapter = new WatchlistAdapter(context);
                                            RecycleAdapterParams eventRecycleParams = new RecycleAdapterParams(dateWiseProgramList.get(dates[i]), adapter);
                                            adapterParams.add(eventRecycleParams);
                                        }

                                        // Page 1 installs the adapter and attaches the populated
                                        // view. The load-more listener is registered only when at
                                        // least one block was built.
                                        if (pageNo == 1) {
                                            if (adapterParams.size() > 0) {
                                                adapter.setAdapterParams(adapterParams);
                                                multiItemView.setAdapter(adapter);
                                                multiItemView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                                    @Override
                                                    public void loadMoreData(int pagecount) {
                                                        // Each page requested through load-more is fetched
                                                        // as a non-refresh load, with the page count the
                                                        // list view supplies.
                                                        loadPage(pagecount, false);
                                                    }
                                                });
                                            }
                                            if (mContainer != null) {
                                                mContainer.setVisibility(View.VISIBLE);
                                                mContainer.removeAllViews();
                                                mContainer.addView(multiItemView.getPopulatedView());
                                            }
                                        } else {
                                            // For later pages the new blocks are already in
                                            // adapterParams. Only the footer loader is removed and
                                            // the adapter notified.
                                            multiItemView.removeFooterLoader();
                                            adapter.notifyDatahasChanged();
                                        }
                                    } else {
                                        // A page with no items shows the empty label only if it is
                                        // page 1. On any page the load-more listener is removed,
                                        // so no further pages are requested.
                                        if (pageNo == 1) {
                                            if (mContainer != null) {
                                                mContainer.removeAllViews();
                                            }
                                            noDataFound.setVisibility(View.VISIBLE);
                                            noDataFound.setText(getResources().getString(R.string.lbl_empty_watchlist));
                                        }
                                        multiItemView.removeLoadMoreListener();
                                    }
                                }

                                if (pageNo == 1) {
                                    // Timing is reported only for the first page, measured from
                                    // requestTime.
                                    AppUtils.trackTiming(getString(R.string.event_category_my_watchlist), "", AppUtils.elapsedSince(requestTime));
                                }
                            } catch (Exception e) {
                                // Any exception while grouping or building blocks is caught and
                                // passed to a_2.a, so the refresh bookkeeping below still runs.
                                a_2.a(e);
                            }
                        } else {
                            AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                                @Override
                                public void onDone() {
                                    // The retry reloads the same page as a non-refresh load. It
                                    // shows the spinner only when that page is page 1.
                                    if (pageNo == 1) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                    loadPage(pageNo, false);
                                }
                            });
                        }
                        // Clears the flag set by onPulltoRefreshCalled once any response arrives.
                        if (refreshing) {
                            refreshing = false;
                        }

                        // Uses the isRefresh value captured for this request, not the shared
                        // field.
                        if (isRefresh) {
                            multiItemView.pullToRefreshComplete();
                        }
                    }
                }).setModelClassForJson(WatchlistDetailsModel.class).
                        setActivityTaskId(callbackId).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(feedParam.build());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search item on this screen. A null menu is skipped.
        if (menu != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the edit action from menu_edit to the menu.
        inflater.inflate(R.menu.menu_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit opens EditWatchlistFragment with gtmPath and consumes the event by returning true.
        // Every other item is passed to the base class.
        if (item.getItemId() == R.id.action_edit) {
            ((BaseActivity) context).changeFragment(EditWatchlistFragment.newInstance(), gtmPath);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Reloads from page 1 as a refresh. A non-empty response clears adapterParams and
     * lastDateLabel and registers a new load-more listener.
     */
    @Override
    public void onPulltoRefreshCalled() {
        refreshing = true;
        loadPage(1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPath);
    }

    @Override
    public void onDestroyView() {
        // Nulls the three bound views before the base class tears down. Calling unbind twice would
        // throw IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }
}
