/*
 * Builds a section with an optional formatted heading above a horizontally scrolling list. The
 * list's card adapter is chosen from the runtime type of the first element of the list given at
 * construction. Video and news lists also receive the list stored through setCollection as pending
 * items, and news cards get the public expanded flag, so both must be set before binding.
 * Programme lists use the featured-channels cards when the heading equals the popular-channels
 * string resource and the programme cards otherwise, while any other first element hides the list.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.holder.HeadingRecyclerViewHolder;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class HorizontalRecyclerAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final String heading;
    /**
     * Must be non-empty, since get(0) picks the adapter; the element casts below are unchecked.
     */
    private final ArrayList<?> items;

    /**
     * Pending items for the video and news child adapters; this is null until setCollection is
     * called.
     */
    private ArrayList<NewsItem> newsItems;
    /**
     * Read only when a news list is bound, so changing it afterwards affects only later binds.
     */
    public boolean expanded = false;

    public HorizontalRecyclerAdapter(Context context, String heading,
                                     ArrayList<?> items) {
        super(context);
        this.heading = heading;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.heading_horizontal_recycler, parent);
        return new HeadingRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean shouldAd) {
        HeadingRecyclerViewHolder viewHolder = (HeadingRecyclerViewHolder) holder;

        if (TextUtils.isEmpty(heading)) {
            viewHolder.heading.setVisibility(View.GONE);
        } else {
            viewHolder.heading.setVisibility(View.VISIBLE);
            viewHolder.heading.setText(AppUtils.formatHeading(context3, heading)
            );
        }

        AdRecyclerAdapter adapter = null;
        if (items.get(0) instanceof GalleryVideoItem) {
            adapter = new VideoHorizontalCardView(context3, (ArrayList<GalleryVideoItem>) items);
            adapter.setPendingItems(newsItems);
        } else if (items.get(0) instanceof NewsItem) {
            adapter = new NewsPhotoHorizontalCardView(context3, items, expanded);
            adapter.setPendingItems(newsItems);
        } else if (items.get(0) instanceof ProgrammeItem) {
            // TextUtils.equals compares by content and treats two nulls as equal, so the heading
            // must match the resource text exactly, case included.
            if (TextUtils.equals(heading, context3.getString(R.string.lbl_popular_channels))) {
                adapter = new FeaturedChannelsCardView(context3,
                        (ArrayList<ProgrammeItem>) items);
            } else {
                adapter = new ProgrammeHorizontalAdapter(context3, heading,
                        (ArrayList<ProgrammeItem>) items);
            }
        }

        if (adapter != null) {
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context3, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.recyclerView.setHasFixedSize(true);
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            viewHolder.recyclerView.setAdapter(adapter);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

    }

    public ArrayList<NewsItem> getCollection() {
        return newsItems;
    }

    public void setCollection(ArrayList<NewsItem> collection) {
        this.newsItems = collection;
    }

}
