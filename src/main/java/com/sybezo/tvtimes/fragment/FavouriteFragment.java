/*
 * Shows the user's favourite channels as a list of genre sections. Each section is a heading,
 * whose more action opens FavouriteExpandFragment for that genre, followed by a four-column card
 * grid. setUpScreen reads the genre names from the channel_genres array, sets up the action bar
 * according to the caller stored under INVOKED_FROM, and starts loadFavourites. The response
 * callback maps each genre index to the matching FavouriteItems getter and builds the sections.
 * When opened from SettingsActivity, a tick menu item is added that calls the activity's
 * showWatchlistSetup.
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
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.FavouriteItems;
import com.sybezo.tvtimes.view.ChannelCardAdapter;
import com.sybezo.tvtimes.view.HeadingMoreAdapter;

import java.util.ArrayList;
import java.util.Random;

public class FavouriteFragment extends BaseFragment {
    /**
     * Built from the GTM_PATH argument (empty if absent), "/" and the favourite event category;
     * reported on each resume and passed along when the expand screen opens.
     */
    String screenPath;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private Unbinder unbinder;
    private RecycleMultiItemView recycleView;
    private FavouriteItems favouriteItems;
    private SingleItemRecycleAdapter adapter;
    /**
     * Filled only by a successful load; a failed load adds nothing, so its retry starts again from
     * an empty list.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * The switch in loadFavourites maps index 0 to entertainment, then movies, sports, kids,
     * lifestyle, music, news, documentary, and 8 to religious, so this array must follow that
     * order; any entry past index 8 gets no channels and is skipped.
     */
    private String[] genres;
    /**
     * Class name of the caller, compared with the SettingsActivity and SettingsFragment names; it
     * must be non-null because equals is called on it.
     */
    private String invokedFrom;
    private long requestTime;

    /**
     * Creates the fragment, remembering the class name of its caller.
     */
    public static FavouriteFragment newInstance(String invokedFrom) {
        FavouriteFragment fragment = new FavouriteFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INVOKED_FROM", invokedFrom);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(screenPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        invokedFrom = bundle.getString("INVOKED_FROM");
        // Example: with no GTM_PATH this is "/" followed by the favourite category string.
        screenPath = getArguments().getString("GTM_PATH", "") + "/" + getResources().getString(R.string.event_category_set_up_favourite);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ((SettingsActivity) context).hideCloseImage();
        // Unbinding nulls mContainer and mProgressBar before the base class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void setUpScreen() {
        recycleView = new RecycleMultiItemView(context);
        recycleView.isPullRefrshEnabled(false);

        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();

        // Read on every setUpScreen call; its length bounds the genre loop in the response
        // callback.
        genres = getResources().getStringArray(R.array.channel_genres);

        // The title and home-button changes are skipped when the activity has no action bar.
        final ActionBar actionBar = ((BaseActivity) context).getSupportActionBar();
        if (null != actionBar) {
            setActivityTitle(context.getResources().getString(R.string.favourite));
            // From SettingsActivity the up arrow is hidden and the activity's close image is
            // shown; from SettingsFragment the up arrow is shown; any other caller leaves the
            // action bar as it was.
            if (invokedFrom.equals(SettingsActivity.class.getName())) {
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                ((SettingsActivity) context).showCloseImage();
            } else if (invokedFrom.equals(SettingsFragment.class.getName())) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        loadFavourites();
    }

    /**
     * Requests the user's favourite channels, grouped by genre.
     */
    private void loadFavourites() {
        requestTime = System.currentTimeMillis();
        ReminderManager.getInstance();
        // The placeholders are filled with the stored SP_USER_ID and a random number below.
        String url = "http://feeds.newsportal.example/tvfavouritefeed.cms?feedtype=json&userid={userid}&random={random}";
        url = url.replace("{userid}",
                AppUtils.getString(
                        context, "SP_USER_ID"));

        // A value from 0 to 999, for example random=417, so consecutive request URLs usually
        // differ.
        String random = String.valueOf(new Random().nextInt(1000));
        url = url.replace("{random}", random);

        FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;

                // Hidden for both outcomes; the failure retry shows it again.
                mProgressBar.setVisibility(View.GONE);
                if (feedResponse.hasSucceeded()) {
                    try {
                        BusinessObject businessObject = feedResponse.getBusinessObj();
                        if (businessObject != null && businessObject instanceof FavouriteItems) {
                            favouriteItems = (FavouriteItems) businessObject;
                            // Each genre index is matched with its list from the response through
                            // the switch below.
                            for (int iCounter = 0; iCounter < genres.length; iCounter++) {

                                ArrayList<ArrayList<ChannelItems.ChannelItem>> channelItemsList = null;
                                switch (iCounter) {
                                    case 0:
                                        channelItemsList = favouriteItems.getEntertainment();
                                        break;
                                    case 1:
                                        channelItemsList = favouriteItems.getMovies();
                                        break;
                                    case 2:
                                        channelItemsList = favouriteItems.getSports();
                                        break;
                                    case 3:
                                        channelItemsList = favouriteItems.getKids();
                                        break;
                                    case 4:
                                        channelItemsList = favouriteItems.getLifestyle();
                                        break;
                                    case 5:
                                        channelItemsList = favouriteItems.getMusic();
                                        break;
                                    case 6:
                                        channelItemsList = favouriteItems.getNews();
                                        break;
                                    case 7:
                                        channelItemsList = favouriteItems.getDocumentary();
                                        break;
                                    case 8:
                                        channelItemsList = favouriteItems.getReligious();
                                        break;
                                }
                                ArrayList<ChannelItems.ChannelItem> channelItems = null;
                                // Each genre arrives as a list of lists; only the first inner list
                                // is used.
                                if (channelItemsList != null && channelItemsList.size() > 0) {
                                    channelItems = channelItemsList.get(0);
                                }

                                // Genres with no channels get neither a heading nor a grid, so
                                // there can be fewer sections than genres.
                                if (channelItems != null && channelItems.size() > 0) {
                                    // The more action opens FavouriteExpandFragment with the
                                    // heading string as its genre and passes screenPath along.
                                    HeadingMoreAdapter headingMoreAdapter = new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
                                        @Override
                                        public void onHeadingMore(final String heading) {
                                            ((BaseActivity) context).showFragment(FavouriteExpandFragment.newInstance(heading), screenPath);
                                        }
                                    });
                                    // The header entry carries the genre name at this array index.
                                    RecycleAdapterParams headerParam = new RecycleAdapterParams(genres[iCounter], headingMoreAdapter);
                                    adapterParams.add(headerParam);

                                    ChannelCardAdapter channelCardAdapter = new ChannelCardAdapter(context, "FAVOURITE_FRAGMENT");
                                    RecycleAdapterParams adapterParam = new RecycleAdapterParams(channelItems, channelCardAdapter);
                                    adapterParam.setNumOfColumn(4);
                                    adapterParams.add(adapterParam);
                                }
                            }

                        }

                        // Skipped when no genre had channels, but the container below is still
                        // refreshed with the list view.
                        if (adapterParams.size() > 0) {
                            adapter.setAdapterParams(adapterParams);
                            recycleView.setAdapter(adapter);
                        }

                        if (mContainer != null) {
                            mContainer.setVisibility(View.VISIBLE);
                            // Emptied first so that the list view is the container's only child.
                            mContainer.removeAllViews();
                            mContainer.addView(recycleView.getPopulatedView());
                        }

                        // Reported with an empty label because this screen covers all genres.
                        AppUtils.trackTiming(getString(R.string.event_category_set_up_favourite),
                                "",
                                AppUtils.elapsedSince(requestTime));

                    } catch (Exception e) {
                        // Exceptions while building sections are logged and otherwise swallowed.
                        CrashLogger.logException(e);
                    }
                } else {
                    // The snackbar is anchored on the container; its retry shows the progress bar
                    // and reruns the whole load with a new random value.
                    AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadFavourites();
                        }
                    });
                }
            }
        });

        // The JSON is parsed into FavouriteItems, which the instanceof check in the callback
        // expects.
        paramBuilder.setModelClassForJson(FavouriteItems.class);
        paramBuilder.setActivityTaskId(callbackId);
        paramBuilder.isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The tick item is added only when the caller was SettingsActivity.
        if (invokedFrom.equals(SettingsActivity.class.getName())) {
            inflater.inflate(R.menu.menu_tick, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Hands control to the host activity's watchlist setup; the host is cast to
            // SettingsActivity.
            case R.id.action_tick:
                ((SettingsActivity) context).showWatchlistSetup();
                break;
        }
        // The superclass result is returned even after the tick has been handled.
        return super.onOptionsItemSelected(item);
    }

}
