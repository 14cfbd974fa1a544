/*
 * Builds the scrolling TV listing for one date. inflate loads a progress container and computes
 * each channel's first programme for the selected time. It then places a RecycleMultiItemView,
 * backed by a SingleItemRecycleAdapter, into the container, with TVListingListItemView drawing
 * each channel row. Paging and refresh go to the ListCallbacks listener: reaching the list end
 * requests more channels until channels holds totalCount of them, and a pull to refresh ends the
 * indicator and calls onRefresh.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class TVListingListView extends BaseTvView implements MultiListInterfaces.OnPullToRefreshListener{

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    public  RecycleMultiItemView recycleView;
    public SingleItemRecycleAdapter adapter;
    public final ArrayList<ChannelItems.ChannelItem> channels;
    private final String date;
    /**
     * Total number of channels available; loading more stops once channels.size() reaches this
     * count.
     */
    final int totalCount;
    /**
     * Number of 30-minute steps added to the date's minute count when choosing each channel's
     * first programme.
     */
    public int dayOffset;
    final ListCallbacks listener;

    public TVListingListView(Context context,int dayOffset, int totalCount ,String date,ArrayList<ChannelItems.ChannelItem> channels, ListCallbacks listener){
        super(context);
        this.context = context;
        this.channels = channels;
        this.listener = listener;
        this.totalCount = totalCount;
        this.dayOffset = dayOffset;
        this.date = date;

    }

    // Points each channel at its first programme starting at or after the selected time slot.
    public final void updateStartPositions(int start, int length) {
        // For example, if the date converts to 1200 minutes and dayOffset is 2, programmes are
        // matched from minute 1260. The caller must keep start + length within channels.size().
        long   minutes = AppUtils.toMinutes(date) + (dayOffset * 30);

        for(int i= start; i < start+length; i++) {
            ChannelItems.ChannelItem channelItem     = channels.get(i);

            int programmeSize = channelItem.getProgrammes().size();
            ProgrammeItem programmeItem;

            // The first programme in list order that starts at or after the cut-off is taken. If
            // none does, the channel's earlier start position stays unchanged.
            for(int j = 0; j < programmeSize;j++){
                programmeItem = channelItem.getProgrammes().get(j);
                if(programmeItem.getStartTimeInMinutes() >= minutes){
                    channelItem.setStartProgrammePosition(j);
                    break;
                }
            }

        }

    }

    /**
     * The y argument is not read; the progress container layout is inflated in every case.
     */
    @Override
    public final View inflate(int y, ViewGroup parent) {
        View view = super.inflate(R.layout.layout_progress_container, parent);
        // Binding has to precede the uses of mProgressBar and mContainer below.
        ButterKnife.bind(this, view);
        // Start positions are set for every channel before the adapter is built, so the first rows
        // bind with them.
        updateStartPositions(0, channels.size());
        recycleView = new RecycleMultiItemView(context);
        recycleView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();
        TVListingListItemView itemView = new TVListingListItemView(context);
        ArrayList<RecycleAdapterParams> params = new ArrayList();
        params.add(new RecycleAdapterParams(channels, itemView));

        if (params.size() > 0) {
            adapter.setAdapterParams(params);
            recycleView.setAdapter(adapter);

            recycleView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                @Override
                public final void loadMoreData(int currentPos) {
                    // Example: with totalCount 120 and 60 channels loaded, onLoadMore is called.
                    // Once 120 are held, the footer loader and the load-more listener are removed
                    // so no further requests are made.
                    if (channels.size() < totalCount) {
                        listener.onLoadMore();
                    } else {
                        recycleView.removeFooterLoader();
                        recycleView.removeLoadMoreListener();
                        return;
                    }
                }
            });
        }

        mProgressBar.setVisibility(View.GONE);
        if(mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
            mContainer.removeAllViews();
            mContainer.addView(recycleView.getPopulatedView());
        }
        return view;
    }

    @Override
    public void onPulltoRefreshCalled() {
        // The refresh indicator is ended at once, before the listener reloads data.
        recycleView.pullToRefreshComplete();
        listener.onRefresh();
    }


    public interface ListCallbacks {

        void onLoadMore();

        void onRefresh();


    }

}
