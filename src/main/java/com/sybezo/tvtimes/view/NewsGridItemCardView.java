/*
 * Adapts a list of news entries to a grid of cards on top of AdRecyclerAdapter. Creation asks the
 * base adapter first and inflates a news card only when it returns null. Binding for type 1 resets
 * the thumbnail, sets the headline, opens the item through Navigator on click and loads a
 * thumbnail sized to half the screen width at 4:3. Every other view type is created and bound by
 * the base adapter.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.holder.NewsViewHolder;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class NewsGridItemCardView extends AdRecyclerAdapter {

    private final int imageWidth;
    private final int imageHeight;
    private final String tag = getClass().getSimpleName();

    public NewsGridItemCardView(Context context, ArrayList<?> items) {
        super(context, items);
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        // Integer arithmetic; a 1080-pixel screen gives a 540 by 405 thumbnail, since 540 * 3 / 4
        // = 405.
        imageWidth = deviceResourceManager.getScreenWidth() / 2;
        imageHeight = imageWidth * 3 / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        // A null holder from the base adapter means it does not create this view type, so a news
        // card is inflated instead.
        if (viewHolder == null) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_news_grid, viewGroup, false);
            viewHolder = new NewsViewHolder(v);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // For type 1 the entry at i must be a NewsItem; every other type is bound by the base
        // adapter.
        if (viewHolder.getItemViewType() == 1) {

            NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;

            // The placeholder is set first so a recycled card does not show the previous image
            // while the new one loads.
            newsViewHolder.thumbnail.setImageResource(R.drawable.placeholder4x3);

            final NewsItem item = (NewsItem) items.get(i);
            newsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes this adapter's pendingItems along with the captured item.
                    Navigator.openItem(context, item, pendingItems, null);
                }
            });

            newsViewHolder.title.setText(item.getHeadline());
            // The thumbnail URL is built from the image id, then the 540 by 405 style size is
            // appended to it.
            String targetUrl = AppUtils.buildThumbUrl(item.getImageid());
            targetUrl = AppUtils.appendDimensions(targetUrl, imageWidth, imageHeight);
            ImageLoader.getInstance().displayImage(targetUrl, newsViewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
        } else {
            super.onBindViewHolder(viewHolder, i);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is returned only for an AdItem whose position is null or empty; all other entries
        // take the base adapter's type.
        if (items.get(position) instanceof AdItem && TextUtils.isEmpty(((AdItem) items.get(position)).getPosition())) {
            return 1;
        }

        return super.getItemViewType(position);
    }

}
