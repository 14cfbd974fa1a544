/*
 * Builds a section made of an optional formatted heading and a two-column grid of cards. The card
 * adapter is chosen from the runtime type of the first element of the list given at construction,
 * with video, news and photo items each getting their own card adapter. News and photo adapters
 * also receive the list stored through setCollection as pending items, so that setter must be
 * called before binding to take effect. A list whose first element matches none of these types
 * hides the grid.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.holder.HeadingRecyclerViewHolder;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class HeadingGridAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final String heading;
    /**
     * Expected to hold one element type. The casts below are unchecked, and an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    private final ArrayList<?> items;

    /**
     * Pending items for the child adapter; this is null until setCollection is called, and it is
     * not passed on for video lists.
     */
    private ArrayList<?> collection;

    public HeadingGridAdapter(Context context, String heading,
                              ArrayList<?> items) {
        super(context);
        this.heading = heading;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.heading_grid_recycler, parent);
        return new HeadingRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean shouldAd) {
        HeadingRecyclerViewHolder viewHolder = (HeadingRecyclerViewHolder) holder;

        // An empty or null heading hides the heading view; otherwise the heading view is shown
        // with the formatted text.
        if (TextUtils.isEmpty(heading)) {
            viewHolder.heading.setVisibility(View.GONE);
        } else {
            viewHolder.heading.setVisibility(View.VISIBLE);
            viewHolder.heading.setText(AppUtils.formatHeading(context3, heading)
            );
        }

        AdRecyclerAdapter adapter = null;
        if (items.get(0) instanceof GalleryVideoItem) {
            adapter = new GalleryVideoItemCardView(context3, (ArrayList<GalleryVideoItem>) items);
        } else if (items.get(0) instanceof NewsItem) {
            adapter = new NewsGridItemCardView(context3, (ArrayList<NewsItem>) items);
            adapter.setPendingItems((ArrayList<NewsItem>) collection);
        } else if (items.get(0) instanceof GalleryPhotoItem) {
            adapter = new GalleryPhotoItemCardView(context3, (ArrayList<GalleryPhotoItem>) items);
            adapter.setPendingItems((ArrayList<com.sybezo.tvtimes.model.GalleryPhotoItem>) collection);
        }

        if (adapter != null) {
            // Two columns, with nested scrolling turned off on the inner list.
            GridLayoutManager layoutManager = new GridLayoutManager(context3, 2);
            viewHolder.recyclerView.setHasFixedSize(true);
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            viewHolder.recyclerView.setAdapter(adapter);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

    }

    public ArrayList<?> getCollection() {
        return collection;
    }

    public void setCollection(ArrayList<?> collection) {
        this.collection = collection;
    }

}
