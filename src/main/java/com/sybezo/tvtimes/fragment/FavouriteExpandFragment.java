/*
 * Shows the channels of one genre, passed in through newInstance, as a four-column card grid
 * filtered by a language from the filter saved under SP_FF_FILTER. setUpScreen builds the list
 * view and adapter, sets the title, applies the filter and starts loadChannels. The response
 * callback then places the grid into mContainer or shows the no-data text. The fab opens a filter
 * dialog whose change callback reapplies the filter, reloads and shows the progress bar again. The
 * view fields are bound in onCreateView and cleared in onDestroyView.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashreport.core.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ChannelsByGenreAndLanguageItems;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.view.ChannelCardAdapter;

import java.util.ArrayList;

public class FavouriteExpandFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView nulls the four
     * bound view fields and detaches the fab listener.
     */
    private Unbinder unbinder;
    private RecycleMultiItemView recycleView;
    private SingleItemRecycleAdapter adapter;
    /**
     * Holds a single entry, the channel grid, after a successful load; it is cleared before each
     * rebuild so reloads replace the grid rather than add another.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    private ArrayList<ChannelItems.ChannelItem> channelItems;
    private String genre;
    /**
     * Set when each request starts; the success path reports the time elapsed since then.
     */
    private long requestTime;
    private String gtmPath;
    private String screenPath;
    /**
     * Either "all", when no filter is active, or the saved filter's language; substituted into the
     * request URL.
     */
    private String filterLanguage;

    /**
     * The genre goes into the arguments under "genre" and is read back in setUpScreen, so it is
     * still there when the fragment is recreated.
     */
    public static FavouriteExpandFragment newInstance(String genre) {
        FavouriteExpandFragment fragment = new FavouriteExpandFragment();

        Bundle bundle = new Bundle();
        bundle.putString("genre", genre);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes an empty string when the arguments carry no GTM_PATH; newInstance itself does
        // not put one.
        gtmPath = getArguments().getString("GTM_PATH", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite_expand, container,
                false);
        // Fills the annotated fields from rootView; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setUpScreen() {
        // Created once per setUpScreen; every later loadChannels call reuses this view and
        // adapter.
        recycleView = new RecycleMultiItemView(context);
        recycleView.isPullRefrshEnabled(false);

        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();
        channelItems = new ArrayList<>();

        Bundle bundle = getArguments();

        // The genre serves both as the screen title and as the genrename query value.
        genre = bundle.getString("genre");
        setActivityTitle(genre);
        // Must run before loadChannels so that filterLanguage is set when the URL is built.
        applyFilterState();
        loadChannels();

        // Example: with gtmPath "" and genre "Movies" this becomes "/" plus the category string
        // plus "/Movies".
        screenPath = gtmPath + "/" + getResources().getString(R.string.event_category_set_up_favourite_more) + "/" + genre;
    }

    private void applyFilterState() {

        FilterItems filterItems = (FilterItems) AppUtils.getObject(context, "SP_FF_FILTER");

        // A missing saved filter, or one whose hasFilter is false, means all languages and the off
        // icon; only an active filter supplies a language.
        if (filterItems != null && !filterItems.hasFilter() || filterItems == null) {
            filterLanguage = "all";
            fab.setImageResource(R.drawable.ic_filter_off);
        } else {
            filterLanguage = filterItems.getLanguage();
            fab.setImageResource(R.drawable.ic_filter_on);
        }
    }

    @OnClick(R.id.fab)
    public void fabClicked() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Passes the same SP_FF_FILTER key that applyFilterState reads, plus a category/genre
        // label.
        FilterFragment filterFragment = FilterFragment.newInstance(new FilterFragment.FilterListener() {
            @Override
            public void onFilterChanged() {

                // Reloads with the new filter state, then hides the grid and no-data text and
                // shows the progress bar until the response callback switches them back.
                applyFilterState();
                loadChannels();
                noDataFound.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mContainer.setVisibility(View.GONE);
            }
        }, "SP_FF_FILTER", getResources().getString(R.string.event_category_set_up_favourite_more) + "/" + genre);
        // Registers this fragment as the dialog's target with request code 1.
        filterFragment.setTargetFragment(this, 1);
        filterFragment.show(fm, "fragment_edit_name");
    }

    /**
     * Requests the channels of the genre for the selected language.
     */
    private void loadChannels() {
        requestTime = System.currentTimeMillis();
        // The placeholders are replaced textually with the genre and language; {userid} is filled
        // below from the stored SP_USER_ID.
        String channelsUrl = "http://services.tvguide.example/app/apphost.svc/ChannelsByGenreAndLanguageCategorization?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=applicationname=appweb;headendid=3163&genrename={genrename}&languagename={languagename}&userid={userid}"
                .replace("{genrename}", genre)
                .replace("{languagename}", filterLanguage);
        ReminderManager.getInstance();
        channelsUrl = channelsUrl.replace("{userid}", AppUtils.getString(context, "SP_USER_ID"));

        FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(channelsUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

                // Runs for both outcomes, so the progress bar is hidden before success is checked;
                // on failure the retry callback shows it again.
                noDataFound.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);

                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    try {
                        BusinessObject businessObject = feedResponse.getBusinessObj();
                        ChannelsByGenreAndLanguageItems channelsByGenreAndLanguageItems = null;
                        // A null result or any other model type leaves the typed object null,
                        // which leads to showNoData.
                        if (businessObject != null && businessObject instanceof ChannelsByGenreAndLanguageItems) {
                            channelsByGenreAndLanguageItems = (ChannelsByGenreAndLanguageItems) businessObject;
                        }

                        ChannelItems channelItemsList = channelsByGenreAndLanguageItems != null ? channelsByGenreAndLanguageItems.getChannelsbygenreandlanguage() : null;
                        // A missing or empty channel list shows the no-data message instead of a
                        // grid.
                        if (channelItemsList != null && channelItemsList.getArrlistItem().size() > 0) {

                            // Clearing first keeps exactly one grid section across reloads.
                            adapterParams.clear();
                            channelItems = channelItemsList.getArrlistItem();

                            ChannelCardAdapter channelCardAdapter = new ChannelCardAdapter(context, "FAVOURITE_EXPAND_FRAGMENT");
                            RecycleAdapterParams adapterParam = new RecycleAdapterParams(channelItems, channelCardAdapter);
                            adapterParam.setNumOfColumn(4);
                            adapterParams.add(adapterParam);

                            if (adapterParams.size() > 0) {
                                adapter.setAdapterParams(adapterParams);
                                recycleView.setAdapter(adapter);
                            }

                            if (mContainer != null) {
                                mContainer.setVisibility(View.VISIBLE);
                                // The container is emptied first so that a reload does not stack a
                                // second list view.
                                mContainer.removeAllViews();
                                mContainer.addView(recycleView.getPopulatedView());
                            }
                        } else {
                            showNoData();
                        }

                        // Timing is reported under the favourite-more category with the genre as
                        // label, also for empty results, but not when an exception is thrown
                        // before this call.
                        AppUtils.trackTiming(getString(R.string.event_category_set_up_favourite_more),
                                genre,
                                AppUtils.elapsedSince(requestTime));

                    } catch (Exception e) {
                        // Any exception while building the grid is logged and otherwise swallowed,
                        // leaving the views as they were last set.
                        CrashLogger.logException(e);
                    }
                } else {
                    // On a failed response the snackbar's retry callback shows the progress bar
                    // and calls loadChannels again with the current genre and filter.
                    AppUtils.showErrorSnackbar(fab, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadChannels();
                        }
                    });
                }
            }
        });

        // The JSON is parsed into ChannelsByGenreAndLanguageItems, which the instanceof check in
        // the callback expects.
        paramBuilder.setModelClassForJson(ChannelsByGenreAndLanguageItems.class);
        // Passes the base fragment's callbackId as the task id.
        paramBuilder.setActivityTaskId(callbackId);
        paramBuilder.isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    private void showNoData() {
        // Reached only from the success path, after the progress bar is already hidden.
        mContainer.setVisibility(View.GONE);
        noDataFound.setVisibility(View.VISIBLE);
        noDataFound.setText(getResources().getString(R.string.toast_no_channel_found));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the path built in setUpScreen.
        AppUtils.trackScreen(screenPath);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views and detaches the fab listener before the base class
        // tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
