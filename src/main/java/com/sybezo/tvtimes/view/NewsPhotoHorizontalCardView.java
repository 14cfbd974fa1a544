/*
 * Adapts news, special and actor entries to a horizontal strip of photo cards, with ad slots and
 * an optional trailing view-more card. getItemCount adds one slot past the list when hasMore is
 * set, and getItemViewType gives 800 for an AdItem with a non-empty position, 1 for other entries
 * and 2 for that extra slot. onCreateViewHolder asks the base adapter first and inflates either
 * the view-more or the card layout when it returns null. onBindViewHolder fills each card by item
 * class, makes the view-more card switch fragments, and passes ad slots to the base adapter.
 */
package com.sybezo.tvtimes.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.fragment.NewsFragment;
import com.sybezo.tvtimes.holder.NewsPhotoViewHolder;
import com.sybezo.tvtimes.model.Actor;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.SpecialItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class NewsPhotoHorizontalCardView extends AdRecyclerAdapter {

    private final int imageHeight;
    private final int imageWidth;

    public NewsPhotoHorizontalCardView(Context context, ArrayList<?> items, Boolean hasMore) {
        super(context, items);
        // Sizes come from dimension resources in pixels and are appended to the built thumbnail
        // URLs.
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_width);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_height);
        // Must not be null, because getItemCount unboxes it.
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        if (viewHolder == null) {
            // Both layouts are wrapped in the same holder class; only type 2 gets the view-more
            // layout.
            if (viewType == 2) {
                // View more
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more, viewGroup, false);
                viewHolder = new NewsPhotoViewHolder(v);
            } else {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newsphoto_horizontal_view, viewGroup, false);
                viewHolder = new NewsPhotoViewHolder(v);
            }
        }

        return viewHolder;

    }

    private final Boolean hasMore;

    @Override
    public int getItemCount() {
        // With 5 items and hasMore set, the count is 6 and position 5 is the view-more slot.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // At the extra position items.get throws because the index equals the list size, and the
        // catch turns any exception into type 2.
        try {
            if (items.get(position) instanceof AdItem && !TextUtils.isEmpty(((AdItem) items.get(position)).getPosition())) {
                return 800;
            } else {
                return 1;
            }
        } catch (Exception e) {
            // View more
            return 2; // return 2 if view more
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Types other than 1, 2 and 800 bind nothing here.
        switch (holder.getItemViewType()) {
            case 1:
                if (items.get(position) instanceof NewsItem) {
                    final NewsItem item = (NewsItem) items.get(position);
                    final NewsPhotoViewHolder photoViewHolder = (NewsPhotoViewHolder) holder;
                    // The count label is hidden when empty; "1" shows "1 photo" and "12" shows "12
                    // photos".
                    if (TextUtils.isEmpty(item.getPhotoCount())) {
                        photoViewHolder.photoCount.setVisibility(View.GONE);
                    } else {
                        photoViewHolder.photoCount.setVisibility(View.VISIBLE);
                        photoViewHolder.photoCount.setText(item.getPhotoCount() + (TextUtils.equals(item.getPhotoCount(), "1") ? " photo" : " photos"));
                    }
                    // Starts empty so that if building the URL throws, the image loader still
                    // receives an empty string rather than null.
                    String targetUrl = "";
                    try {
                        // The image id is preferred and the item id is used only when the image id
                        // is null; an empty image id is still used.
                        targetUrl = "http://images.example/thumb.cms?photoid=<photoid>".replace("<photoid>", item.getImageid() == null ? item.getId() : item.getImageid());
                        targetUrl = AppUtils.appendDimensions(targetUrl, imageWidth, imageHeight);
                    } catch (Exception e) {
                        com.a.a.a_2.a(e);
                    }
                    ImageLoader.getInstance().displayImage(targetUrl, photoViewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
                    photoViewHolder.title.setText(item.getHeadline());
                    photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityOptionsCompat sharedContent = ActivityOptionsCompat
                                    .makeSceneTransitionAnimation((Activity) context,
                                            photoViewHolder.thumbnail,
                                            context.getString(R.string.grid_photo));
                            // The entry is read again at click time using the position captured at
                            // bind.
                            Navigator.openItem(context, (BusinessObject) items.get(position), pendingItems, sharedContent);
                        }
                    });
                } else if (items.get(position) instanceof SpecialItem) {
                    final NewsPhotoViewHolder photoViewHolder = (NewsPhotoViewHolder) holder;
                    photoViewHolder.photoCount.setVisibility(View.GONE);
                    final SpecialItem item = (SpecialItem) items.get(position);
                    // A non-empty image URL on the special item is used directly; otherwise the
                    // thumbnail URL is built as for news items.
                    String targetUrl = !TextUtils.isEmpty(item.getImage()) ? item.getImage() :
                            AppUtils.appendDimensions("http://images.example/thumb.cms?photoid=<photoid>".replace("<photoid>",
                                    item.getImageid() == null ? item.getId() : item.getImageid()),
                                    imageWidth, imageHeight);
                    // Unlike the news card, this load passes no display options.
                    ImageLoader.getInstance().displayImage(targetUrl, photoViewHolder.thumbnail);
                    photoViewHolder.title.setText(item.getHeadline());
                    photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityOptionsCompat sharedContent = ActivityOptionsCompat
                                    .makeSceneTransitionAnimation((Activity) context,
                                            photoViewHolder.thumbnail,
                                            context.getString(R.string.grid_photo));
                            Navigator.openItem(context, (BusinessObject) items.get(position), pendingItems, sharedContent);
                        }
                    });
                } else if (items.get(position) instanceof Actor) {
                    final NewsPhotoViewHolder photoViewHolder = (NewsPhotoViewHolder) holder;
                    photoViewHolder.photoCount.setVisibility(View.GONE);
                    // Actor cards show the cast image and name only; no click listener is set for
                    // them here.
                    final Actor actor = (Actor) items.get(position);
                    ImageLoader.getInstance().displayImage(actor.getCastimagefilepath(), photoViewHolder.thumbnail);
                    photoViewHolder.title.setText(actor.getCastname());
                }
                break;
            case 2:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment chosen depends on the first entry: newInstance(3) when it
                        // is a SpecialItem, newInstance(1) otherwise.
                        if (items.get(0) instanceof SpecialItem) {
                            ((BaseActivity) context).replaceFragment(NewsFragment.newInstance(3), null);
                        } else {
                            ((BaseActivity) context).replaceFragment(NewsFragment.newInstance(1), null);
                        }
                    }
                });
                break;
            case 800:
                // Ad slots of type 800 are bound by the base adapter.
                super.onBindViewHolder(holder, position);
                break;
        }
    }

}
