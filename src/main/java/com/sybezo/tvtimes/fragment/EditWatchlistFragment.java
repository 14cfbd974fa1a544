/*
 * Shows the user's watchlist as a two-column grid that the user can edit, refresh by pulling, and
 * extend page by page. setUpScreen builds the list view, the adapter and the button that opens the
 * watchlist picker, then requests page 1. The loadPage callback turns each programme's channel
 * airings into ProgrammeItem rows in the shared programmes list. Page 1 creates the grid and its
 * load-more hook, later pages append to the same list and notify the adapter, and a pull reloads
 * page 1 with refresh set so both lists are rebuilt. Views come from the ButterKnife binding made
 * in onCreateView and released in onDestroyView.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.logging.crash.CrashLogger;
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
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.WatchlistDataItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.EditWatchlistGridItemView;

import java.util.ArrayList;

public class EditWatchlistFragment extends BaseFragment implements MultiListInterfaces.OnPullToRefreshListener {

    SingleItemRecycleAdapter adapter;
    @BindView(R.id.btn_more)
    Button addMore;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    /**
     * Rows shown by the grid. Page 1 hands this list object to the adapter params, so later pages
     * and removals change what is displayed by editing it in place.
     */
    ArrayList<ProgrammeItem> programmes;
    private ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * Stamped when each request is sent; used to report how long the first page took.
     */
    private long lastRefreshTime;
    private Unbinder unbinder;
    private RecycleMultiItemView recycleView;

    private String gtmPath;

    public static EditWatchlistFragment newInstance() {
        Bundle bundle = new Bundle();
        EditWatchlistFragment fragment = new EditWatchlistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With the empty bundle from newInstance there is no GTM_PATH entry, so the tracking path
        // becomes '/' followed by the edit-watchlist category.
        gtmPath = getArguments().getString("GTM_PATH", "") + "/" +
                getResources().getString(R.string.event_category_edit_watchlist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_my_alerts, parent, false);
        // setUpScreen and the response callback read addMore, mContainer, mProgressBar and
        // noDataFound, which stay null outside the span between this bind and the unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(EditWatchlistFragment.this, this.rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPath);
    }

    @Override
    protected final void setUpScreen() {
        recycleView = new RecycleMultiItemView(context);
        recycleView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();

        programmes = new ArrayList();
        adapterParams = new ArrayList();
        addMore.setText(getResources().getString(R.string.add_more_to_watchlist));
        // Passes SettingsFragment's class name to WatchlistFragment.newInstance and this screen's
        // tracking path to addFragment.
        addMore.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ((BaseActivity) EditWatchlistFragment.this.context).addFragment(WatchlistFragment.newInstance(SettingsFragment.class.getName()), gtmPath);

            }
        });
        setActivityTitle(this.context.getResources().getString(R.string.edit_watchlist));

        loadPage(1, false);
        
    }

    /**
     * Sends one GET request for the given page and handles the reply in the callback. Page 1
     * builds or rebuilds the grid, while higher pages come from the load-more listener and only
     * append. refresh is true only from pull-to-refresh and makes the callback start from new,
     * empty lists.
     */
    private void loadPage(final int page, final boolean refresh) {

        this.lastRefreshTime = System.currentTimeMillis();

        ReminderManager.getInstance();
        // The user id comes from the SP_USER_ID preference and the page number fills the pageno
        // parameter; the query fixes a page size of 100.
        String replace = "http://services.tvlistings.example/app/apphost.svc/WatchListData?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb;programmeimagedimension=128x96;channelimagedimension=medium;pagesize=100;outdatetimeformat=yyyyMMddHHmm&userid={userid}&pageno={pageno}"
                .replace("{userid}", AppUtils.getStringPref(this.context, "SP_USER_ID"))
                .replace("{pageno}", String.valueOf(page));
        // The response is parsed into WatchlistDataItem, the type the callback checks for before
        // reading any rows.
        FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(replace, new FeedManager.OnDataProcessed() {

            public final void onDataProcessed(Response response) {

                FeedResponse feedResponse = (FeedResponse) response;
                mProgressBar.setVisibility(View.GONE);

                // On success the add-more button is shown whether or not the watchlist has
                // entries.
                if (feedResponse.hasSucceeded()) {
                    addMore.setVisibility(View.VISIBLE);
                    try {

                        // reset programme list and params list if refresh is true
                        if (refresh) {
                            programmes = new ArrayList();
                            adapterParams = new ArrayList();
                        }

                        // get objects
                        BusinessObject object = feedResponse.getBusinessObj();
                        // Any other model type, or none, skips straight to timing and leaves the
                        // list and container untouched.
                        if(object != null && object instanceof WatchlistDataItem){
                            WatchlistDataItem item = (WatchlistDataItem) object;
                            // populate the list only if the watchlist has programmes
                            if (item.getWatchlistdata() != null
                                    && item.getWatchlistdata().getProgramme() != null && item.getWatchlistdata().getProgramme().size()>0) {

                                ArrayList<WatchlistDataItem.ProgrammeItem> programme = item.getWatchlistdata().getProgramme();
                                for (int i = 0; i < programme.size(); i ++) {
                                    if(programme.get(i).getChannellist() != null &&
                                            programme.get(i).getChannellist().getChannels() != null &&
                                            programme.get(i).getChannellist().getChannels().size()>0){

                                        ArrayList<WatchlistDataItem.ChannelItem> channels = programme.get(i).getChannellist().getChannels();
                                        // Creates one row per airing: a programme listed on three
                                        // channels gives three ProgrammeItem rows that share id,
                                        // name and image but carry each channel's times, id and
                                        // name.
                                        for (int j =0; j < channels.size(); j++) {

                                            ProgrammeItem programmeboj = new ProgrammeItem();
                                            programmeboj.setProgramid(programme.get(i).getProgramid());
                                            programmeboj.setProgrammename(programme.get(i).getProgrammename());
                                            programmeboj.setImagefilepath(programme.get(i).getImagefilepath());
                                            programmeboj.setStarttime(channels.get(j).getStarttime());
                                            programmeboj.setEndtime(channels.get(j).getEndtime());
                                            programmeboj.setChannelid(channels.get(j).getChannelid());
                                            programmeboj.setChanneldisplayname(channels.get(j).getChanneldisplayname());

                                            programmes.add(programmeboj);
                                        }
                                    }

                                }

                                // Page 1 wraps the current programmes list in new adapter params
                                // and a new item view, so after a refresh the grid points at the
                                // newly created list.
                                if (page == 1) {
                                    EditWatchlistGridItemView view = new EditWatchlistGridItemView(EditWatchlistFragment.this.context,
                                            new EditWatchlistGridItemView.OnItemRemovedListener() {
                                                @Override
                                                public void onItemRemoved(ProgrammeItem item) {
                                                    // Removal edits the list in place and tells the
                                                    // adapter to redraw; no request is sent here.
                                                    programmes.remove(item);
                                                    adapter.notifyDatahasChanged();
                                                }
                                            });
                                    RecycleAdapterParams params = new RecycleAdapterParams(EditWatchlistFragment.this.programmes, view);
                                    params.setNumOfColumn(2);
                                    adapterParams.add(params);

                                    // check if adapter params has any data
                                    if (adapterParams.size() > 0) {
                                        adapter.setAdapterParams(adapterParams);
                                        recycleView.setAdapter(adapter);
                                        // Reaching the end requests the next page without refresh,
                                        // so its rows append to the same list.
                                        recycleView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                            public final void loadMoreData(int nextPage) {
                                                loadPage(nextPage, false);
                                            }
                                        });
                                    }

                                    // if 'mContainer' is not null, show it, remove all existing views and add the populated list
                                    if (mContainer != null) {
                                        mContainer.setVisibility(View.VISIBLE);
                                        mContainer.removeAllViews();
                                        mContainer.addView(recycleView.getPopulatedView());
                                    }
                                } else {
                                    // On later pages the appended rows are already in the shared
                                    // list, so hiding the footer loader and notifying the adapter
                                    // is enough.
                                    recycleView.removeFooterLoader();
                                    adapter.notifyDatahasChanged();
                                }

                            } else {
                                // An empty reply on page 1 replaces the grid with the no-data
                                // message; on later pages it only ends paging.
                                if (page == 1) {
                                    if (mContainer != null) {
                                        mContainer.removeAllViews();
                                    }
                                    noDataFound.setVisibility(View.VISIBLE);
                                    noDataFound.setText("You haven't added any Programme to your 'Watchlist'");
                                }
                                // Removing the load-more listener stops further page requests once
                                // a page comes back empty.
                                recycleView.removeFooterLoader();
                                recycleView.removeLoadMoreListener();
                            }
                        }

                        if (page == 1) {
                            // Only page 1's load time is reported, measured from the
                            // lastRefreshTime stamped when this request was sent.
                            AppUtils.trackTiming(getString(R.string.event_category_edit_watchlist), "", AppUtils.elapsedSince(lastRefreshTime));
                        }

                    } catch (Exception e) {
                        // Parsing or view errors are logged and not rethrown, so the screen keeps
                        // whatever was already updated.
                        CrashLogger.logException(e);
                    }
                    
                }  else {
                    // After a failed load the add-more button stays hidden until a retry succeeds.
                    addMore.setVisibility(View.GONE);
                    // The retry reloads the same page with the same refresh flag. The progress bar reappears
                    // only for page 1, because later pages use the footer loader.
                    AppUtils.showErrorSnackbar(EditWatchlistFragment.this.mContainer, feedResponse, new Callback() {
                        public void onDone() {
                            if (page == 1) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                            loadPage(page, refresh);
                        }
                    });
                }

                // The pull indicator is stopped on success and on failure alike.
                if (refresh) {
                    recycleView.pullToRefreshComplete();
                }
            }

        }).setModelClassForJson(WatchlistDataItem.class).setActivityTaskId(this.callbackId).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // findItem expects the menu to contain action_search.
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPulltoRefreshCalled() {
        // A pull restarts from page 1 with refresh set, so both lists are replaced before the
        // first page's rows are added.
        loadPage(1, true);
    }

    @Override
    public void onDestroyView() {
        // Requires the binding from onCreateView; a second unbind on the same unbinder throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }
}
