/*
 * Builds a TV listing grid from a layout of channel cards and a horizontally scrolling layout of
 * programme rows, loading channels in batches as the user scrolls down. inflate binds the layout,
 * renders every channel held so far, restores the horizontal offset and installs refresh and
 * scroll listeners. loadChannels appends one card and one row per channel, keeping both layouts in
 * step. When the vertical scroll reaches the last card, more held channels are rendered in batches
 * of pageSize, or the GridDataListener is asked to fetch more. Horizontal scrolls are reported to
 * a ScrollPositionListener, except those made through setTableHSVTo.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class TVListingGridView extends BaseTvView
{
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout	 swipeRefreshLayout;
    @BindView(R.id.sv_tv_listing_grid)
    public CustomScrollView		mGridSV;
    @BindView(R.id.hsv_tv_listing_grid)
    public CustomHorizontalScrollView mTableHSV;
    @BindView(R.id.ll_tv_listing_grid)
    public LinearLayout			 mTableLayout;
    @BindView(R.id.ll_channel)
    public LinearLayout			 mChannelLayout;

    /**
     * Count of channels available overall; fetching more from the listener is requested only while
     * channels holds fewer than this.
     */
    final int                    totalChannels;
    final ArrayList<ChannelItems.ChannelItem> channels;
    /**
     * True permits one lazy-load trigger. The scroll handler clears it, and in this class only
     * loadChannels sets it again, so triggers cannot repeat while a batch is pending.
     */
    boolean						 isLoading = false;
    final int							 initialScrollX;
    final int                    pageSize;
    /**
     * Per instance, so each grid consumes only its own flag.
     */
    boolean						 notifyScroll = true;

    final GridDataListener		 loadListener;
    final ScrollPositionListener scrollListener;

    public TVListingGridView(Context context, int totalChannels, ArrayList<ChannelItems.ChannelItem> channels, int initialScrollX, GridDataListener loadListener, ScrollPositionListener scrollListener) {
        super(context);
        this.context = context;
        this.totalChannels = totalChannels;
        this.channels = channels;
        this.initialScrollX = initialScrollX;
        this.pageSize = 5;
        this.loadListener = loadListener;
        this.scrollListener = scrollListener;
    }

    @Override
    public View inflate(int resourceId, ViewGroup parent) {
        View view = super.inflate(R.layout.view_tv_listing_grid, parent);
        ButterKnife.bind(this, view);

        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is stopped at once; showing reloaded data is left to the listener.
                swipeRefreshLayout.setRefreshing(false);
                loadListener.onRefresh();
            }
        });

        // Renders every channel currently held, not just one page; later batches start from the
        // rendered count.
        loadChannels(0, this.channels.size());
        // Posted to run after the current UI pass, once the newly added rows have been laid out
        // and the offset can take effect.
        this.mTableHSV.post(new Runnable() {
            public void run() {
                mTableHSV.scrollTo(initialScrollX, 0);
            }
        });
        this.mTableHSV.setOnScrollListener(new CustomHorizontalScrollView.OnHorizontalScrollListener() {
            @Override
            public void onScrolled(int position) {
                // Scrolls caused by setTableHSVTo are not reported back
                if (notifyScroll) {
                    scrollListener.onPositionChanged(position);
                }
                else {
                    // This is the callback caused by setTableHSVTo: it is swallowed and the flag
                    // is rearmed so later user scrolls are reported.
                    notifyScroll = true;
                }
            }
        });
        this.mGridSV.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrolled(View scrollView, int scrollY) {
                View last = mChannelLayout.getChildAt(mChannelLayout.getChildCount() - 1);
                // A bottom of 0 means the last card is not laid out yet, so no position test is
                // made.
                if (last != null && last.getBottom() != 0) {
                    // diff is how far the last card's bottom lies below the viewport's bottom
                    // edge; for example, bottom 2000, height 800 and scrollY 1200 give 0, which
                    // triggers loading.
                    int diff = (last.getBottom() - (scrollView.getHeight() + scrollY));
                    if (diff <= 0 && isLoading) {
                        isLoading = false;
                        // The rendered channel count equals the child count, because loadChannels
                        // adds one card per channel.
                        int current = mChannelLayout.getChildCount();
                        if (channels.size() > current) {
                            AppUtils.showProgress(context, getResources().getString(R.string.msg_loading_more_schedule));
                            // Renders at most pageSize more; for example, 12 held and 10 rendered
                            // gives min(5, 2) = 2 channels, at indices 10 and 11.
                            loadChannels(current, AppUtils.min(pageSize, channels.size() - current));
                        }
                        else if (channels.size() < totalChannels) {
                            AppUtils.showProgress(context, getResources().getString(R.string.msg_loading_more_schedule));
                            // isLoading stays false here, so no further trigger happens until
                            // loadChannels is called again. The same holds when every channel is
                            // already rendered and neither branch runs.
                            loadListener.onLoadMore();
                        }
                    }
                }
            }
        });

        return view;
    }

    public void loadChannels(int offset, int limit) {
        // Dismissing first closes the progress shown by the scroll handler; the call also runs on
        // the initial load.
        AppUtils.dismissProgress();
        // Requires offset + limit to be no greater than channels.size(); otherwise ArrayList.get
        // throws IndexOutOfBoundsException after some rows have been added.
        for (int i = offset; i < offset + limit; i++) {
            ChannelItems.ChannelItem channel = this.channels.get(i);
            TVListingGridChannelView channelView = new TVListingGridChannelView(context, channel);

            // The card goes into mChannelLayout and the row into mTableLayout in the same step, so
            // the i-th child of each belongs to the same channel.
            this.mChannelLayout.addView(channelView.inflate(0, null));

            LinearLayout programmesLayout = new LinearLayout(context);
            int count = channel.getProgrammes().size();
            for (int j = 0; j < count; j++) {

                View programmeView;
                ProgrammeItem item = (ProgrammeItem) channel.getProgrammes().get(j);

                // Programmes with a modified duration of 30 or more use ProgrammeCardView2, and
                // shorter ones use ProgrammeCardView; 30 takes the first and 29 the second.
                if (item.getModifiedDuration() >= 30) {
                    programmeView = new ProgrammeCardView2(context, item, false).createView();
                } else {
                    programmeView = new ProgrammeCardView(context, item).getNewView();
                }

                programmesLayout.addView(programmeView);
            }

            this.mTableLayout.addView(programmesLayout);
        }

        // Rearms the scroll trigger only after the whole batch has been added.
        this.isLoading = true;
    }

    public void setTableHSVTo(int position) {
        int before = this.mTableHSV.getScrollX();
        // Cleared before scrolling so the onScrolled call this scroll causes is swallowed instead
        // of being echoed to scrollListener.
        notifyScroll = false;
        this.mTableHSV.scrollTo(position, 0);
        if (this.mTableHSV.getScrollX() == before) {
            // No movement, so no callback will consume the flag.
            notifyScroll = true;
        }
    }

    public void setGridSVTo(int position) {
        // Sets the vertical offset directly; unlike setTableHSVTo, no suppression flag is
        // involved.
        this.mGridSV.scrollTo(0, position);
    }

    /**
     * onLoadMore is called when every held channel is rendered but fewer than totalChannels are
     * held; onRefresh is called after a swipe, once the spinner has been stopped.
     */
    public interface GridDataListener
    {
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Receives horizontal offsets from the table's scroll listener, excluding scrolls made through
     * setTableHSVTo.
     */
    public interface ScrollPositionListener
    {
        void onPositionChanged(int position);
    }
}
