/*
 * Shows the user's favourite channels as a four-column card grid fetched from a remote feed. The
 * screen supports pull-to-refresh, shows an empty-state label and has a button that opens the
 * favourite chooser. setUpScreen builds the list view and adapter and starts loadFavorites, whose
 * callback fills mContainer, shows the empty label, or shows an error snackbar that retries. The
 * pull handler, the request and its callback share the refreshing flag and requestTime. The views
 * bound in onCreateView are released in onDestroyView.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ChannelsByGenreAndLanguageItems;
import com.sybezo.tvtimes.view.ChannelCardAdapter;

import java.util.ArrayList;

public class MyFavoritesFragment extends BaseFragment implements MultiListInterfaces.OnPullToRefreshListener {

    /**
     * Created in setUpScreen and given its params by the load callback. The card listener also
     * notifies it after removing a channel.
     */
    SingleItemRecycleAdapter adapter;
    private Button moreButton;
    private String gtmPath;
    private Unbinder unbinder;
    private RecycleMultiItemView multiItemView;
    /**
     * Set by onPulltoRefreshCalled and cleared by every response callback. setUpScreen passes its
     * current value as the first load's refresh flag.
     */
    private boolean refreshing = false;
    /**
     * Stamped at the start of each request and read on success to report how long the load took.
     */
    private long requestTime;
    @BindView
    LinearLayout mContainer;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    TextView noDataFound;

    /**
     * The arguments bundle is empty, so onCreate's GTM_PATH lookup falls back to the empty string.
     */
    public static MyFavoritesFragment newInstance() {
        Bundle args = new Bundle();
        MyFavoritesFragment fragment = new MyFavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no GTM_PATH argument the path becomes "" plus "/" plus the favourites category
        // string. onResume reports this path as the screen, and the more button passes it along
        // with the next fragment.
        gtmPath = getArguments().getString("GTM_PATH", "");
        gtmPath += "/" + getResources().getString(R.string.event_category_my_favourites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation fills mContainer, mProgressBar and noDataFound from this
        // layout. The returned unbinder is kept for onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_my_alerts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        setActivityTitle(context.getResources().getString(R.string.my_favorites));
        // The text is set here, but the label is made visible only by the load callback: when no
        // channels come back, or when the last card is removed.
        noDataFound.setText("You have not set any channel as favorite.");

        multiItemView = new RecycleMultiItemView(context);
        multiItemView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();

        // On first setup refreshing is false, so this load's callback does not call
        // pullToRefreshComplete.
        loadFavorites(refreshing);

        // The button is looked up on rootView rather than bound, so unbind does not clear it. The
        // load callback shows it on success and hides it on failure.
        moreButton = (Button) rootView.findViewById(R.id.btn_more);
        moreButton.setText(getResources().getString(R.string.explore_more_channels));
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(
                        getResources().getString(R.string.event_name_more_fav),
                        getResources().getString(R.string.event_action_more_favourites),
                        getResources().getString(R.string.event_category_more_favourites),
                        null);
                ((BaseActivity) context).changeFragment(FavouriteFragment.newInstance(SettingsFragment.class.getName()), gtmPath);
            }
        });
    }

    /**
     * Stamps requestTime, builds the favourites URL for the stored user id and sends a GET
     * request. Its callback receives the response parsed as ChannelsByGenreAndLanguageItems and
     * updates the views. isRefresh decides whether that callback ends the pull-to-refresh
     * animation.
     */
    private void loadFavorites(final boolean isRefresh) {
        requestTime = System.currentTimeMillis();

        ReminderManager.getInstance();
        // The placeholders are replaced in turn: the genre becomes "favorites", the language
        // "all", then the user id comes from preferences.
        String urlStr = "http://services.whatsonindia.com/toi/toihost.svc/ChannelsByGenreAndLanguageCategorization?apikey=YOUR_CHANNELS_API_KEY&responseformat=json&responselanguage=english&context=applicationname=YOUR_APP_NAME;headendid=3163&genrename={genrename}&languagename={languagename}&userid={userid}"
                .replace("{genrename}", "favorites").replace("{languagename}", "all");
        urlStr = urlStr.replace("{userid}", AppUtils.getPrefString(context, "SP_USER_ID"));
        FeedParams.FeedParamBuilder getParam = new FeedParams.GetParamBuilder(urlStr, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // The spinner is hidden on every response, whether it succeeded or failed.
                mProgressBar.setVisibility(View.GONE);
                if (feedResponse.hasSucceeded()) {
                    moreButton.setVisibility(View.VISIBLE);
                    try {
                        ChannelsByGenreAndLanguageItems businessObj = (ChannelsByGenreAndLanguageItems) feedResponse.getBusinessObj();
                        if (businessObj != null) {
                            ChannelItems channelItems = businessObj.getChannelsbygenreandlanguage();
                            // A null or empty channel list falls to the else branch, which shows
                            // the empty label instead of the grid.
                            if (channelItems != null && channelItems.getArrlistItem().size() > 0) {
                                final ArrayList<ChannelItems.ChannelItem> arrlistItem = channelItems.getArrlistItem();
                                ArrayList<RecycleAdapterParams> adapterParams = new ArrayList<>();

                                ChannelCardAdapter channelCardAdapter = new ChannelCardAdapter(context, "MY_FAVOURITES_FRAGMENT", new ChannelCardAdapter.ChannelClickListener() {
                                    @Override
                                    public void onChannelSelected(ChannelItems.ChannelItem channelItem) {
                                        // Removes the selected channel from arrlistItem, the list
                                        // handed to the grid's params, then notifies the adapter.
                                        // When nothing is left, the empty label appears.
                                        arrlistItem.remove(channelItem);
                                        adapter.notifyDatahasChanged();
                                        if (arrlistItem.isEmpty()) {
                                            noDataFound.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                RecycleAdapterParams params = new RecycleAdapterParams(arrlistItem, channelCardAdapter);
                                // Four channel cards per row.
                                params.setNumOfColumn(4);
                                adapterParams.add(params);

                                // Exactly one entry was just added, so this check passes whenever
                                // this point is reached.
                                if (adapterParams.size() > 0) {
                                    adapter.setAdapterParams(adapterParams);
                                    multiItemView.setAdapter(adapter);
                                }
                                // removeAllViews before addView keeps a reload from stacking a
                                // second grid under the first.
                                if (mContainer != null) {
                                    mContainer.setVisibility(View.VISIBLE);
                                    mContainer.removeAllViews();
                                    mContainer.addView(multiItemView.getPopulatedView());
                                }
                            } else {
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                        // Reached on success even when businessObj is null, so timing is reported
                        // whether or not a grid was built.
                        AppUtils.trackTiming(getString(R.string.event_category_my_favourites), "", AppUtils.elapsedSince(requestTime));
                    } catch (Exception e) {
                        // Any exception from parsing or building the grid is caught and passed to
                        // a_2.a, so the refresh bookkeeping below still runs.
                        a_2.a(e);
                    }
                } else {
                    moreButton.setVisibility(View.GONE);
                    // The snackbar callback shows the spinner again and retries with isRefresh
                    // false, so a retry never ends a pull animation.
                    AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadFavorites(false);
                        }
                    });
                }

                // Clears the flag set by onPulltoRefreshCalled once any response arrives.
                if (refreshing) {
                    refreshing = false;
                }

                // Uses the isRefresh value captured when this request was sent, not the shared
                // refreshing field.
                if (isRefresh) {
                    multiItemView.pullToRefreshComplete();
                }
            }
        }).setModelClassForJson(ChannelsByGenreAndLanguageItems.class).
                setActivityTaskId(callbackId).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(getParam.build());
    }

    /**
     * Marks a pull as in progress and reloads with isRefresh true, so the callback ends the
     * animation.
     */
    @Override
    public void onPulltoRefreshCalled() {
        refreshing = true;
        loadFavorites(true);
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
