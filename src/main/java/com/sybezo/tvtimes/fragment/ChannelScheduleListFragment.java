/*
 * Fetches and shows one day's programme schedule for a channel. newInstance stores a day index and
 * a channel name, and onCreate reads them back. setUpScreen fills a URL template with the encoded
 * channel name, a stored user id and a time window, then sends a GET through FeedManager, parsed
 * into ChannelScheduleItems. The callback hides the loader and fills the container with a list of
 * the programmes. If the request fails or the result cannot be built into a list, it shows an
 * error toast instead.
 */
package com.sybezo.tvtimes.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelScheduleItems;
import com.sybezo.tvtimes.view.ScheduleListItemView;

import java.util.ArrayList;

public class ChannelScheduleListFragment extends BaseFragment {

    /**
     * Day index from the pager: 0 starts the window at the current half-hour slot, and any other n
     * starts it at the key for day offset n.
     */
    private int position;
    private String channelName;
    @BindView
    ProgressBar progressBar;
    @BindView
    LinearLayout mContainer;

    public static Fragment newInstance(int position, String channelName) {
        ChannelScheduleListFragment fragment = new ChannelScheduleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION", position);
        bundle.putString("KEY_CHANNEL_NAME", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("KEY_POSITION", 0);
            channelName = getArguments().getString("KEY_CHANNEL_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_progress_container, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        int i = this.position;
        // Each {placeholder} is filled by a replace call below. The dates and user id go in as
        // returned, while the channel name is URL-encoded first.
        String template = "http://services.whatsonindia.com/guideStar/guideStarHost.svc/schedule?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&fromdatetime={fromdate}&todatetime={todate}&context=applicationname=YOUR_APP_NAME;headendid=3163;forcechannelmetadatafiltering=true;includereminder=true;includewatchlist=true&channelname={channelname}&userid={userid}";
        // Uri.encode escapes characters such as spaces and ampersands so the channel name cannot
        // break the query string.
        String url = template.replace("{channelname}", Uri.encode(this.channelName));
        ReminderManager.getInstance();
        // The user id comes from shared preferences under SP_USER_ID.
        url = url.replace("{userid}", AppUtils.getSharedPrefString(context, "SP_USER_ID"));
        if (i == 0) {
            String day_start_key = AppUtils.currentDayStartKey();
            int currentHalfHourSlot = AppUtils.currentHalfHourSlot();
            // Worked example: if currentHalfHourSlot returns 21, the start is 21 * 30 = 630
            // minutes after the day start key.
            String fromDate = AppUtils.addMinutes(day_start_key, (long) (currentHalfHourSlot * 30));
            url = url.replace("{fromdate}", fromDate);
        } else {
            url = url.replace("{fromdate}", AppUtils.dayOffsetKey(i));
        }
        // Incrementing i makes the window end at the next day's key: index 0 runs to offset 1, and
        // index 2 runs from offset 2 to offset 3.
        i++;
        url = url.replace("{todate}", AppUtils.dayOffsetKey(i));
        // The builder tags the request with this fragment's hashCode as the task id and asks for a
        // fresh fetch; build and execute follow after the callback is set.
        FeedParams.FeedParamBuilder sendParam = new FeedParams.GetParamBuilder(url,

                new FeedManager.OnDataProcessed() {
                    @Override
                    public final void onDataProcessed(Response response) {

                        // The loader is hidden before the result is checked, so it also disappears
                        // when the request fails.
                        progressBar.setVisibility(View.GONE);
                        mContainer.setVisibility(View.VISIBLE);

                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            // Any exception while casting or building the list is caught and
                            // treated like a failed response, so it also ends in the error toast.
                            try {
                                ChannelScheduleItems scheduleItems;
                                scheduleItems = (ChannelScheduleItems) feedResponse.getBusinessObj();
                                // The same raw list is given to both the item view and the params.
                                ArrayList programmes = scheduleItems.getProgrammes();
                                RecycleMultiItemView mRecyclerViewPart1 = new RecycleMultiItemView(context);
                                mRecyclerViewPart1.isPullRefrshEnabled(false);
                                SingleItemRecycleAdapter recycleAdapter = new SingleItemRecycleAdapter();
                                ArrayList<RecycleAdapterParams> adapterParams1 = new ArrayList<>();
                                ScheduleListItemView adapter1 = new ScheduleListItemView(context, programmes);
                                RecycleAdapterParams params2 = new RecycleAdapterParams(programmes, adapter1);
                                adapterParams1.add(params2);
                                if (!adapterParams1.isEmpty()) {
                                    recycleAdapter.setAdapterParams(adapterParams1);
                                    mRecyclerViewPart1.setAdapter(recycleAdapter);
                                }

                                // Remove all previous views from it
                                if (mContainer != null) {
                                    mContainer.removeAllViews();
                                    // Add the slot list to this linearlayout
                                    mContainer.addView(mRecyclerViewPart1.getPopulatedView());
                                }
                                // Returning here skips the error toast that follows the try block.
                                return;
                            } catch (Exception e) {
                                // Falls through to the error message below
                            }
                        }
                        AppUtils.showErrorToast(feedResponse, context);
                    }

                }).setModelClassForJson(ChannelScheduleItems.class)
                .setActivityTaskId(hashCode()).isToBeRefreshed(true);

        // The request runs asynchronously, and all view changes happen later in the callback
        // above.
        FeedManager.getInstance().executeRequest(sendParam.build());
    }
}
