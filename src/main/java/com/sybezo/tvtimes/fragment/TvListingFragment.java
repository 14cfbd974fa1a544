/*
 * Shows one day of TV schedules for a filtered set of channels, as a grid or a list, under a
 * horizontal date bar that picks day and time. setUpScreen reads the saved view type and filters,
 * builds the date bar and calls fetchChannels. fetchChannels fills channelItems and then calls
 * loadSchedule, which requests schedules page by page; ProgrammeScheduleTask annotates each page
 * off the UI thread before renderPage shows it. Date-bar and grid scrolling drive each other
 * through two pixel conversions guarded by syncScrollEnabled. A day change, filter change or
 * refresh clears scheduleItems and the views and restarts the chain.
 */
package com.sybezo.tvtimes.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ChannelsByGenreAndLanguageItems;
import com.sybezo.tvtimes.model.DayNDate;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ScheduleGridItem;
import com.sybezo.tvtimes.view.CustomHorizontalScrollView;
import com.sybezo.tvtimes.view.TVListingGridView;
import com.sybezo.tvtimes.view.TVListingListView;

import e.a.a.a.d_2;
import e.a.a.a.e_2;

import java.util.ArrayList;

public class TvListingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Time of the latest channel or day-change request; together with timingPending it lets
     * renderPage report the load time once per request chain.
     */
    long lastRequestTime;
    /**
     * Full channel list for the current filters, filled by fetchChannels; loadSchedule slices it
     * into pages by index.
     */
    ArrayList<ChannelItems.ChannelItem> channelItems = null;
    /**
     * Schedules appended page by page in onPostExecute. It is replaced by a new empty list
     * whenever a day change, filter change or refresh restarts loading, and new grid and list
     * views are given this list.
     */
    ArrayList<ChannelItems.ChannelItem> scheduleItems = null;
    boolean timingPending;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_no_channel_found)
    TextView noDataFound;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.chsv_date)  CustomHorizontalScrollView mDateHSV;
    @BindView(R.id.iv_ic_grid)  ImageView iconGrid;
    @BindView(R.id.iv_ic_listings)  ImageView iconListings;
    @BindView(R.id.ll_date)  LinearLayout mDateLayout;
    @BindView(R.id.ll_left_now)  LinearLayout leftNow;
    @BindView(R.id.ll_right_now)  LinearLayout rightNow;
    @BindView(R.id.ll_tv_listing)  LinearLayout tvListingLayout;
    @BindView(R.id.rl_date)  RelativeLayout dateLayout;
    @BindView(R.id.rl_icon_grid_listings)  RelativeLayout toggleLayout;
    @BindView(R.id.fab) FloatingActionButton fab;
    e_2 showcaseView;
    TVListingGridView gridView;
    TVListingListView listView;
    /**
     * 1 means grid; any other value means list. Read from and saved to the TV_LISTING_VIEW
     * preference.
     */
    private int viewType;
    /**
     * Start and end keys of the day being shown, always 1440 minutes apart. onPostExecute compares
     * them with a task's own keys to drop stale results.
     */
    String fromDateTime;
    String toDateTime;
    /**
     * Whole date cards scrolled past, which is also the number of days after today's start.
     * previousDayOffset holds the value before the latest scroll so a day change can be detected.
     */
    int dayOffset;
    /**
     * Index in channelItems of the next channel whose schedule is requested; reset to 0 when a
     * chain starts and advanced in onPostExecute.
     */
    int programmeOffset;
    /**
     * Cleared by the grid's scroll callback so the date-bar scroll it causes is not pushed back
     * into the grid; the next onScrolled sets it true again.
     */
    boolean syncScrollEnabled = true;
    double dateCardWidth;
    /**
     * Position within the day in units of one 48th of a date card, compared directly with
     * AppUtils.currentHalfHourSlot().
     */
    int nowMinutes;
    int previousDayOffset;
    /**
     * Number of date cards needed to cover hsvWidth in buildDateBar, rounded up. onScrolled
     * highlights the child at dayOffset + visibleDayCount.
     */
    int visibleDayCount;
    private int gridScrollOffset;
    /**
     * The ratio scrollUnits / dateCenterWidth turns a date-bar offset inside one card into a grid
     * scroll offset, and its inverse turns it back.
     */
    float dateCenterWidth;
    private View gridViewRoot;
    int scrollUnits;
    private Unbinder unbinder;
    private String invokedFrom;
    private String screenName;
    private String languageFilter;
    private String genreFilter;

    /**
     * onCreate reads INVOKED_FROM from these arguments, so the fragment is expected to be created
     * through this factory.
     */
    public static TvListingFragment newInstance(String invokedFrom) {
        TvListingFragment fragment = new TvListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INVOKED_FROM", invokedFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invokedFrom = getArguments().getString("INVOKED_FROM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tv_listing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        // Stored for onResume, which reports it as the screen name.
        screenName = "/" + getResources().getString(R.string.event_category_tv_listings);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Only when opened from MainActivity does the fragment use its own toolbar with a menu
        // icon; otherwise the toolbar is hidden and the activity's title is set instead.
        if (invokedFrom != null && invokedFrom.equals(MainActivity.class.getName())) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_action_menu);
            setToolbarTitle(toolbar, context.getString(R.string.lbl_tv_listing));
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
            setActivityTitle(context.getResources().getString(R.string.lbl_tv_listing));
        }
        viewType = AppUtils.getIntPref(context, "TV_LISTING_VIEW");
        iconGrid.setClickable(false);
        iconListings.setClickable(false);
        // The saved view type decides which icon is drawn in colour: grid when 1, listings
        // otherwise.
        if (viewType == 1) {
            iconGrid.setImageResource(R.drawable.ic_grid);
            iconListings.setImageResource(R.drawable.ic_listings_grey);
        } else {
            iconGrid.setImageResource(R.drawable.ic_grid_grey);
            iconListings.setImageResource(R.drawable.ic_listings);
        }

        // Order matters. loadFilters sets the genre and language used in the channel URL, the
        // window keys must exist before any schedule request, and buildDateBar sets nowMinutes,
        // dateCardWidth and the conversion values that rendering reads.
        loadFilters();
        scheduleItems = new ArrayList<>();
        fromDateTime = AppUtils.currentDayStartKey();
        toDateTime = AppUtils.addMinutes(fromDateTime, 24 * 60);
        buildDateBar();
        fetchChannels();

        leftNow.setOnClickListener(this);
        rightNow.setOnClickListener(this);
        iconGrid.setOnClickListener(this);
        iconListings.setOnClickListener(this);
        // Reacts to each horizontal scroll of the date bar; l is treated as its horizontal scroll
        // in pixels.
        mDateHSV.setOnScrollListener(new CustomHorizontalScrollView.OnHorizontalScrollListener() {
            @Override
            public final void onScrolled(int l) {
                previousDayOffset = dayOffset;
                // Truncating division, so any position inside a card counts as that card's day;
                // for example, dateCardWidth 480 and l 1325 give dayOffset 2. The card at
                // dayOffset + visibleDayCount gets the primary colour and every other card is
                // dimmed.
                dayOffset = (int) (l / dateCardWidth);
                int dayIndex = dayOffset + visibleDayCount;
                for (int i = 0; i < mDateLayout.getChildCount(); i++) {
                    View dateView = mDateLayout.getChildAt(i);
                    TextView day = ((TextView) dateView.findViewById(R.id.tv_day));
                    TextView date = ((TextView) dateView.findViewById(R.id.tv_date));
                    if (i == dayIndex) {
                        day.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                        date.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                        date.setAlpha(1.0f);
                    } else {
                        day.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                        date.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                        date.setAlpha(0.5f);
                    }
                }
                // The offset inside the card is split into 48 units. Continuing the example, 1325
                // % 480 = 365 and 365 / 10 = 36.5, which Math.round turns into nowMinutes 37.
                double remainder = l % dateCardWidth;
                double unit = dateCardWidth / 48.0;
                nowMinutes = (int) Math.round(remainder / unit);
                timeTextView.setText(AppUtils.formatSlotTime(nowMinutes));
                // The left Now button shows when the view is later than the current slot (any
                // later day, or a later slot today), and the right one when it is earlier. Neither
                // shows when the view is exactly on the current slot.
                if (dayOffset > 0) {
                    setNowButtonsVisibility(View.VISIBLE, View.GONE);
                } else {
                    int currentSlot = AppUtils.currentHalfHourSlot();
                    if (nowMinutes < currentSlot) {
                        setNowButtonsVisibility(View.GONE, View.VISIBLE);
                    } else if (nowMinutes > currentSlot) {
                        setNowButtonsVisibility(View.VISIBLE, View.GONE);
                    } else {
                        setNowButtonsVisibility(View.GONE, View.GONE);
                    }
                }
                // When the grid itself caused this scroll the flag is false, so nothing is pushed
                // back to the grid or list; the flag is re-armed for the next scroll.
                if (syncScrollEnabled) {
                    if (gridView != null) {
                        int scrollValue = (int) (dateCardWidth);
                        // Converts the offset inside the card into grid units. With dateCardWidth
                        // 480, dateCenterWidth 120 and scrollUnits 360, l 1325 gives 365 * 3 =
                        // 1095.
                        int timeInGrid = Math.round(l % scrollValue * (scrollUnits / dateCenterWidth));
                        gridView.setTableHSVTo(timeInGrid);
                    }
                    if (listView != null) {
                        // The list takes nowMinutes as its offset and recomputes start positions
                        // for all its channels.
                        listView.dayOffset = nowMinutes;
                        listView.updateStartPositions(0, listView.channels.size());
                        listView.adapter.notifyDatahasChanged();
                    }
                } else {
                    syncScrollEnabled = true;
                }
                // Crossing into another card starts a new chain for that day: the views and
                // schedules are discarded and the window moves to today's start plus dayOffset ×
                // 1440 minutes.
                if (previousDayOffset != dayOffset) {
                    showLoading();
                    tvListingLayout.removeAllViews();
                    tvListingLayout.invalidate();
                    gridView = null;
                    listView = null;
                    scheduleItems = new ArrayList<>();
                    fromDateTime = AppUtils.addMinutes(AppUtils.currentDayStartKey(), (long) (dayOffset * 1440));
                    toDateTime = AppUtils.addMinutes(fromDateTime, 1440L);
                    programmeOffset = 0;
                    timingPending = true;
                    lastRequestTime = System.currentTimeMillis();
                    // Cached channels are reused. Otherwise fetchChannels runs again and, on
                    // success, loads the schedule for the new window itself.
                    if (channelItems != null && channelItems.size() > 0) {
                        loadSchedule(fromDateTime, toDateTime);
                    } else {
                        fetchChannels();
                    }
                }
            }
        });
        // The second builder chain, anchored on toggleLayout, is created only from the first one's
        // callback and only while the fragment is still added, so the two run in sequence.
        showcaseView = new e_2.a_2((Activity) context).a(dateLayout).a()
                .c("Browsing")
                .a((CharSequence) context.getString(R.string.lbl_next))
                .b("Swipe this area right or left to see schedule of next/previous days")
                .a(new d_2() {
                    @Override
                    public final void a() {
                        if (TvListingFragment.this.isAdded()) {
                            showcaseView = new e_2.a_2((Activity) context).a(toggleLayout).a()
                                    .c(context.getString(R.string.showcase_toggle_title))
                                    .a((CharSequence) context.getString(R.string.lbl_got_it))
                                    .b(context.getString(R.string.showcase_toggle_content))
                                    .a(getString(R.string.showcase_tv_listing_2))
                                    .b();
                        }
                    }
                })
                .a(getString(R.string.showcase_tv_listing_1))
                .b();
    }

    /**
     * A missing saved filter, or one whose hasFilter() is false, sets both filters to "all" with
     * the filter-off icon. Otherwise an empty language or genre also falls back to "all".
     */
    private void loadFilters() {
        FilterItems filterItem = (FilterItems) AppUtils.getObject(context, "SP_TL_FILTER");

        if (filterItem == null || !filterItem.hasFilter()) {
            fab.setImageResource(R.drawable.ic_filter_off);
            languageFilter = "all";
            genreFilter = "all";
        } else {
            fab.setImageResource(R.drawable.ic_filter_on);
            languageFilter = !TextUtils.isEmpty(filterItem.getLanguage()) ? filterItem.getLanguage() : "all";
            genreFilter = !TextUtils.isEmpty(filterItem.getGenre()) ? filterItem.getGenre() : "all";
        }
    }

    /**
     * Opens the filter dialog keyed to SP_TL_FILTER. Its listener rereads the saved filters,
     * clears the views and restarts loading from the channel request.
     */
    @OnClick(R.id.fab)
    public void fabClicked() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterFragment editNameDialogFragment = FilterFragment.newInstance(new FilterFragment.FilterListener() {
            @Override
            public void onFilterChanged() {
                loadFilters();
                tvListingLayout.removeAllViews();
                tvListingLayout.invalidate();
                gridView = null;
                listView = null;
                scheduleItems = new ArrayList<>();
                fetchChannels();
                showLoading();
            }
        }, "SP_TL_FILTER", getResources().getString(R.string.event_category_tv_listings));
        editNameDialogFragment.setTargetFragment(this, 1);
        editNameDialogFragment.show(fm, "fragment_edit_name");
    }

    /**
     * Starts a load chain by marking the request time and requesting channels for the current
     * filters and stored user id. On success it hands off to loadSchedule for the first page of
     * the current window.
     */
    final void fetchChannels() {
        timingPending = true;
        lastRequestTime = System.currentTimeMillis();
        // The three placeholders are replaced with the current genre, the current language and the
        // SP_USER_ID preference before the request is built.
        String link = "http://services.whatsonindia.com/toi/toihost.svc/ChannelsByGenreAndLanguageCategorization?apikey=YOUR_CHANNEL_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&genrename={genrename}&languagename={languagename}&userid={userid}"
                .replace("{genrename}", genreFilter)
                .replace("{languagename}", languageFilter);
        ReminderManager.getInstance();
        link = link.replace("{userid}", AppUtils.getStringPref(context,
                "SP_USER_ID"));
        FeedParams.FeedParamBuilder toBeRefreshed = new FeedParams.GetParamBuilder(link, new FeedManager.OnDataProcessed() {
            @Override
            public final void onDataProcessed(Response res) {
                // Results that arrive after the fragment is detached are ignored.
                if (isAdded()) {
                    FeedResponse response = (FeedResponse) res;
                    if (response.hasSucceeded()) {
                        try {
                            ChannelsByGenreAndLanguageItems channelItem = (ChannelsByGenreAndLanguageItems) response.getBusinessObj();
                            // A missing result or a missing list, like an empty list below, hides
                            // the spinner and shows the no-data text.
                            if (channelItem == null || channelItem.getChannelsbygenreandlanguage() == null) {
                                mProgressBar.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                channelItems = channelItem.getChannelsbygenreandlanguage().getArrlistItem();
                                if (channelItems == null || channelItems.size() <= 0) {
                                    mProgressBar.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                } else {
                                    // A new channel list restarts paging from its first channel.
                                    programmeOffset = 0;
                                    gridScrollOffset = 0;
                                    loadSchedule(fromDateTime, toDateTime);
                                }
                            }
                        } catch (Exception e) {
                            com.a.a.a_2.a(e);
                        }
                    } else {
                        noDataFound.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        AppUtils.showErrorSnackbar(tvListingLayout, response, new Callback() {
                            @Override
                            public void onDone() {
                                showLoading();
                                fetchChannels();
                            }
                        });
                    }
                }
            }
        }).setModelClassForJson(ChannelsByGenreAndLanguageItems.class).setActivityTaskId(callbackId).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(toBeRefreshed.build());
    }

    /**
     * Requests the schedule of one page of channels, starting at programmeOffset, for the window
     * fromDate to toDate. Success hands the list to ProgrammeScheduleTask, which renders it when
     * it finishes.
     */
    private void loadSchedule(final String fromDate, final String toDate) {
        String link = "http://services.whatsonindia.com/guideStar/guideStarHost.svc/ScheduleGrid?apikey=YOUR_SCHEDULE_API_KEY&responseformat=json&responselanguage=English&context=applicationname=YOUR_APP_NAME;sort=false;headendid=3163;forcechannelmetadatafiltering=true;channelimagedimension=medium;includeprevdayspillover=true;includereminder=true&fromdatetime={fromdate}&todatetime={todate}&channellist={channellist}&userid={userid}"
                .replace("{fromdate}", fromDate)
                .replace("{todate}", toDate);
        // The first page holds up to 10 channels and each later page up to 5, capped at the list
        // size. With 12 channels, the first call covers indices 0 to 9 and the next, at
        // programmeOffset 10, covers 10 and 11.
        int offSet = programmeOffset == 0 ? 10 : 5;
        int limit = (programmeOffset +
                offSet) < channelItems.size() ? programmeOffset +
                offSet : channelItems.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = programmeOffset; j < limit; j++) {
            // Each name is URL-encoded and followed by a comma; the substring below drops the
            // final comma.
            stringBuilder.append(Uri.encode(channelItems.get(j).getChannelname())).append(",");
        }
        link = link.replace("{channellist}", stringBuilder.substring(0, stringBuilder.length() - 1));
        ReminderManager.getInstance();
        link = link.replace("{userid}", AppUtils.getStringPref(context,
                "SP_USER_ID"));
        FeedParams.FeedParamBuilder toBeRefreshed = new FeedParams.GetParamBuilder(link, new FeedManager.OnDataProcessed() {
            @Override
            public final void onDataProcessed(Response response) {
                if (isAdded()) {
                    FeedResponse res = (FeedResponse) response;
                    if (res.hasSucceeded()) {
                        try {
                            ScheduleGridItem scheduleGridResult = (ScheduleGridItem) res.getBusinessObj();
                            if (scheduleGridResult != null && scheduleGridResult.getScheduleGrid() != null) {
                                ArrayList<ChannelItems.ChannelItem> schedules = scheduleGridResult.getScheduleGrid().getArrlistItem();
                                if (schedules != null && schedules.size() > 0) {
                                    // The task keeps fromDate and toDate so its result can be
                                    // matched against the window still shown when it completes.
                                    new ProgrammeScheduleTask(fromDate, toDate).execute(schedules);
                                }
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            com.a.a.a_2.a(e);
                            mProgressBar.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppUtils.dismissProgress();
                        noDataFound.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        AppUtils.showErrorSnackbar(tvListingLayout, res, new Callback() {
                            @Override
                            public final void onDone() {
                                // Retry repeats the same page. The spinner comes back only for the
                                // first page, so a failure on a later page leaves loaded rows in
                                // place.
                                if (programmeOffset == 0) {
                                    showLoading();
                                }
                                loadSchedule(fromDate, toDate);
                            }
                        });
                    }
                }
            }
        }).setModelClassForJson(ScheduleGridItem.class).setActivityTaskId(callbackId).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(toBeRefreshed.build());
    }

    /**
     * Adds a page to the current view. The first page creates and attaches the grid or list from
     * scheduleItems; later pages tell the existing view to show maxCount items starting at index
     * from.
     */
    private void renderPage(int from, int maxCount) {
        if (viewType == 1) {
            if (gridView == null) {
                createGridView();
                tvListingLayout.addView(gridViewRoot);
            } else {
                gridView.loadChannels(from, maxCount);
            }
        } else {
            if (listView == null) {
                // The list gets the current nowMinutes, channel count, window start and the shared
                // scheduleItems. Its load-more callback requests the next page of the same window,
                // and its refresh restarts from the channel request.
                listView = new TVListingListView(context, nowMinutes, channelItems.size(), fromDateTime, scheduleItems, new TVListingListView.ListCallbacks() {
                    @Override
                    public final void onLoadMore() {
                        loadSchedule(fromDateTime, toDateTime);
                    }

                    @Override
                    public final void onRefresh() {
                        tvListingLayout.removeAllViews();
                        tvListingLayout.invalidate();
                        gridView = null;
                        listView = null;
                        scheduleItems = new ArrayList<>();
                        fetchChannels();
                        showLoading();
                    }
                });
                tvListingLayout.addView(listView.inflate(0, null));
            } else {
                listView.updateStartPositions(from, maxCount);
                listView.recycleView.removeFooterLoader();
                listView.adapter.notifyDatahasChanged();
            }
        }
        // Reports once per chain the time from lastRequestTime to this render, labelled with the
        // view_type array entry at index viewType.
        if (timingPending) {
            String label = getResources().getStringArray(R.array.view_type)[viewType];
            AppUtils.trackTiming(getString(R.string.event_category_tv_listings), label, AppUtils.elapsedSince(lastRequestTime));
            timingPending = false;
        }
    }

    /**
     * Builds a grid over scheduleItems scrolled to the date bar's current time. The root goes into
     * gridViewRoot without being attached, so callers add it to tvListingLayout.
     */
    private void createGridView() {
        // Same conversion as in onScrolled, applied to the date bar's current scrollX.
        gridScrollOffset = Math.round(mDateHSV.getScrollX() % (int) dateCardWidth * (scrollUnits / dateCenterWidth));
        TVListingGridView.GridDataListener callbacks = new TVListingGridView.GridDataListener() {
            @Override
            public final void onLoadMore() {
                loadSchedule(fromDateTime, toDateTime);
            }

            @Override
            public final void onRefresh() {
                // Refresh empties the grid's own containers before dropping it, then restarts from
                // the channel request.
                gridView.mChannelLayout.removeAllViews();
                gridView.mTableLayout.removeAllViews();
                gridView.mTableHSV.removeAllViews();
                gridView.mGridSV.removeAllViews();
                tvListingLayout.removeAllViews();
                tvListingLayout.invalidate();
                gridView = null;
                listView = null;
                scheduleItems = new ArrayList<>();
                fetchChannels();
                showLoading();
            }
        };
        TVListingGridView.ScrollPositionListener scrollPositionListener = new TVListingGridView.ScrollPositionListener() {
            @Override
            public final void onPositionChanged(final int hOffset) {
                // Cleared before scrolling so that onScrolled, when it reports this scroll, does
                // not feed the position back into the grid.
                syncScrollEnabled = false;
                // Inverse of the date-bar-to-grid conversion, plus the width of the day's
                // preceding cards. With dateCenterWidth 120, scrollUnits 360, dayOffset 2 and
                // dateCardWidth 480, hOffset 1095 gives 365 + 960 = 1325.
                int x = (int) (Math.round(hOffset * dateCenterWidth / scrollUnits) + dayOffset * dateCardWidth);
                mDateHSV.scrollTo(x, 0);
            }
        };
        gridView = new TVListingGridView(context, channelItems.size(), scheduleItems, gridScrollOffset, callbacks, scrollPositionListener);
        gridViewRoot = gridView.inflate(0, null);
    }

    /**
     * Fills the date bar with day cards and sets the values every later scroll conversion reads.
     * setUpScreen calls it before attaching the scroll listener and before any grid exists.
     */
    private void buildDateBar() {
        double hsvWidth = (AppUtils.getScreenWidth(context)) / 2
                - context.getResources().getDimension(R.dimen.dateList_navigation_iv_width) -
                context.getResources().getDimension(R.dimen.date_center_view_width);
        nowMinutes = AppUtils.currentHalfHourSlot();
        dateCardWidth = context.getResources().getDimension(R.dimen.date_cardview_width);
        // For example, hsvWidth 700 and dateCardWidth 300 give visibleDayCount 3, a first-card
        // width of 100 and countdays 1 + 6 + 6 = 13.
        visibleDayCount = (int) Math.ceil(hsvWidth / dateCardWidth);
        final int firstViewWidth = (int) Math.round(hsvWidth % dateCardWidth);
        final int scrollTarget = (int) (dateCardWidth / 48.0 * nowMinutes);
        dateCenterWidth = context.getResources().getDimension(R.dimen.date_center_view_width);
        scrollUnits = AppUtils.dpToPx(context, 180.0f);
        gridScrollOffset = (int) (scrollTarget * (scrollUnits / dateCenterWidth));
        int countdays = 1 + (2 * visibleDayCount) + 6;
        ArrayList<DayNDate> dateList = AppUtils.buildDayList(countdays, visibleDayCount);
        for (int i = 0; i < dateList.size(); i++) {
            View dateView = LayoutInflater.from(context).inflate(R.layout.date_cardview, null, false);
            View dividerLine = dateView.findViewById(R.id.v_divider);
            TextView day = ((TextView) dateView.findViewById(R.id.tv_day));
            TextView date = ((TextView) dateView.findViewById(R.id.tv_date));
            // Card 0 is a blank spacer of width hsvWidth % dateCardWidth with its divider hidden;
            // dateList's entry 0 is never shown.
            if (i == 0) {
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(firstViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                dateView.setLayoutParams(cardParams);
                dividerLine.setVisibility(View.GONE);
            } else {
                day.setText(dateList.get(i).getDay());
                date.setText(dateList.get(i).getDate());
            }
            mDateLayout.addView(dateView);
        }
        // Posted so the initial scroll to the current time, and the time label, run after the
        // cards just added have been laid out.
        mDateHSV.post(new Runnable() {
            @Override
            public final void run() {
                mDateHSV.scrollTo(scrollTarget, 0);
                timeTextView.setText(AppUtils.formatSlotTime(nowMinutes));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ic_grid:
            case R.id.iv_ic_listings:
                // Toggling needs at least one loaded schedule; with none, taps on the icons do
                // nothing.
                if (scheduleItems != null && scheduleItems.size() > 0) {
                    tvListingLayout.removeAllViews();
                    tvListingLayout.invalidate();
                    if (viewType == 1) {
                        iconListings.setImageResource(R.drawable.ic_listings);
                        iconListings.setClickable(false);
                        // Keep only the first ten rows of the grid
                        if (gridView.mChannelLayout.getChildCount() > 10) {
                            gridView.mChannelLayout.removeViews(10, gridView.mChannelLayout.getChildCount() - 10);
                            gridView.mTableLayout.removeViews(10, gridView.mTableLayout.getChildCount() - 10);
                        }
                        System.gc();
                        AppUtils.trackEvent(getResources().getString(R.string.event_name_toggle_list),
                                getResources().getString(R.string.event_action_toggle_list),
                                getResources().getString(R.string.event_category_tv_listings),
                                null);
                        viewType = 0;
                        int maxCount = 10;
                        // The list starts with at most the first 10 loaded schedules.
                        maxCount = AppUtils.min(maxCount, scheduleItems.size());
                        renderPage(0, maxCount);
                        iconGrid.setImageResource(R.drawable.ic_grid_grey);
                        iconGrid.setClickable(true);
                    } else {
                        iconGrid.setImageResource(R.drawable.ic_grid);
                        iconGrid.setClickable(false);
                        AppUtils.trackEvent(getResources().getString(R.string.event_name_toggle_grid),
                                getResources().getString(R.string.event_action_toggle_grid),
                                getResources().getString(R.string.event_category_tv_listings),
                                null);
                        viewType = 1;
                        // The grid is not dropped when switching to the list. Switching back
                        // reattaches that grid if it exists and builds a new one only otherwise.
                        listView = null;
                        if (gridView == null) {
                            createGridView();
                        }
                        tvListingLayout.addView(gridViewRoot);
                        gridView.setGridSVTo(0);
                        iconListings.setImageResource(R.drawable.ic_listings_grey);
                        iconListings.setClickable(true);
                    }
                    // Saved so setUpScreen opens the same view next time.
                    AppUtils.putInt(context, "TV_LISTING_VIEW", viewType);
                }
                break;
            case R.id.ll_left_now:
            case R.id.ll_right_now:
                // Both Now buttons scroll to the current slot within the first day's card range,
                // whatever day is showing. Slot 20 with dateCardWidth 480 gives 200 px.
                int dateDiff = AppUtils.currentHalfHourSlot();
                int offSet = (int) (dateCardWidth / 48.0 * dateDiff);
                mDateHSV.scrollTo(offSet, 0);
                break;
        }
    }

    /**
     * Also runs the e_2 builder chain anchored on the visible Now button, choosing the left one
     * when both are visible.
     */
    final void setNowButtonsVisibility(int leftBtnVisibility, int rightBtnVisibility) {
        leftNow.setVisibility(leftBtnVisibility);
        rightNow.setVisibility(rightBtnVisibility);
        if (leftBtnVisibility == View.VISIBLE || rightBtnVisibility == View.VISIBLE) {
            LinearLayout nowLayout = leftBtnVisibility == View.VISIBLE ? leftNow : rightNow;
            new e_2.a_2((Activity) context).a(nowLayout).a()
                    .c(context.getString(R.string.lbl_now))
                    .a((CharSequence) context.getString(R.string.lbl_got_it))
                    .b("Tap to 'Now' button to get back to current TV schedule")
                    .a(getString(R.string.showcase_tv_listing_3))
                    .b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (invokedFrom != null && invokedFrom.equals(MainActivity.class.getName())) {
            checkNavigationItem(R.id.fragment_tvlisting);
        }
        AppUtils.trackScreen(screenName);
    }

    /**
     * ASYNC TACKS
     * Gets programme list and adds duration to each of the programme in the list
     */
    private final class ProgrammeScheduleTask extends AsyncTask<ArrayList<ChannelItems.ChannelItem>, Void, ArrayList<ChannelItems.ChannelItem>> {
        /**
         * Window keys this task was started for, compared in onPostExecute with the fragment's
         * current window.
         */
        String startTime;
        String endTime;

        public ProgrammeScheduleTask(String fromDate, String toDate) {
            startTime = fromDate;
            endTime = toDate;
        }

        /**
         * Runs on a background thread and changes the ProgrammeItem objects in place, adding the
         * clipped duration, pixel width, formatted times, start minutes and channel name. It
         * returns the same list.
         */
        @Override
        protected final ArrayList<ChannelItems.ChannelItem> doInBackground(ArrayList<ChannelItems.ChannelItem>... params) {
            ArrayList<ChannelItems.ChannelItem> schedules = params[0];
            for (int i = 0; i < schedules.size(); i++) {
                ArrayList<ProgrammeItem> programmes = schedules.get(i).getProgrammes();
                int count = programmes.size();
                for (int j = 0; j < count; j++) {
                    ProgrammeItem programme = programmes.get(j);
                    int duration;
                    // A first programme that does not start at the window start is clipped to
                    // begin there, and a last one that does not end at the window end is clipped
                    // to end there. In each case the difference of the two toMinutes values
                    // becomes the duration.
                    if (j == 0 && !startTime.equals(programme.getStarttime())) {
                        duration = (int) (AppUtils.toMinutes(programme.getEndtime()) - AppUtils.toMinutes(startTime));
                    } else if (j == count - 1 && !endTime.equals(programme.getEndtime())) {
                        long end = AppUtils.toMinutes(endTime);
                        duration = (int) (end - AppUtils.toMinutes(programme.getStarttime()));
                    } else {
                        duration = programme.getDuration();
                    }
                    programme.setModifiedDuration(duration);
                    // Six dp per minute of clipped duration, so a 30-minute programme is 180 dp
                    // wide, the same 180 dp that buildDateBar uses for scrollUnits.
                    int width = AppUtils.dpToPx(context, duration * 6);
                    programme.setWidthInPixels(width);
                    String formatStartTimeString = AppUtils.toTimeText(programme.getStarttime());
                    programme.setFormattedStartTime(formatStartTimeString);
                    String formatEndTimeString = AppUtils.toTimeText(programme.getEndtime());
                    programme.setFormattedEndTime(formatEndTimeString);
                    programme.setStartTimeInMinutes(AppUtils.toMinutes(programme.getStarttime()));
                    programme.setChanneldisplayname(schedules.get(i).getChanneldisplayname());
                }
            }
            return schedules;
        }

        /**
         * Runs on the UI thread. The result is used only while the fragment is added and the
         * window it was requested for is still shown, so a page for a day scrolled away from is
         * dropped.
         */
        @Override
        protected final void onPostExecute(final ArrayList<ChannelItems.ChannelItem> schedules) {
            super.onPostExecute(schedules);
            if (isAdded() && startTime.equals(fromDateTime) && endTime.equals(toDateTime)) {
                int offSet = programmeOffset;
                int maxCount = schedules.size();
                scheduleItems.addAll(schedules);
                noDataFound.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // offSet is where this page starts in scheduleItems and maxCount is its size.
                renderPage(offSet, (maxCount));
                // Advanced by the number of channels returned, which sets where the next
                // loadSchedule page starts.
                programmeOffset += schedules.size();
            }
        }
    }

    /**
     * Drops the view references and the showcase before unbinding; unbind nulls the bound fields
     * and works once per bind.
     */
    @Override
    public void onDestroyView() {
        gridView = null;
        listView = null;
        tvListingLayout = null;
        if (showcaseView != null && showcaseView.isShown()) {
            showcaseView.b();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Shows the spinner and hides the no-data text; called before each restart and before
     * first-page retries.
     */
    final void showLoading() {
        noDataFound.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
