/*
 * Backs a photo-gallery RecyclerView whose list mixes heading strings, gallery photo cards and ad
 * slots handled by AdRecyclerAdapter. getItemViewType tags strings as headings (1) and photo items
 * without a position as cards (2), and leaves the rest to the superclass. onCreateViewHolder asks
 * the superclass first and only builds a heading or card holder when that returns null. Heading
 * clicks open a grid fragment over the same item list, and card clicks open the showcase using the
 * photo id list supplied at construction.
 */
package com.sybezo.tvtimes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.fragment.CommonGridFragment;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.holder.GalleryPhotoViewHolder;
import com.sybezo.tvtimes.holder.HeadingViewHolder;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class PhotoGalleryAdapter extends AdRecyclerAdapter {
    /**
     * Passed to the showcase on every card click. The adapter keeps the caller's list reference,
     * so later changes the caller makes to that list are seen.
     */
    final ArrayList<String> photoIds;


    public PhotoGalleryAdapter(Context context, ArrayList<?> items, ArrayList<String> photoIds) {
        super(context, items);
        this.photoIds = photoIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass is asked first, and a null result means the type is not one of its own.
        // Only types 1 and 2 are then built here, so any other type still returns null.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewHolder == null) {
            if (viewType == 1) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View headingView = inflater.inflate(R.layout.view_heading_more_padding, parent, false);
                viewHolder = new HeadingViewHolder(headingView);
            } else if (viewType == 2) {
                View galleryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_photo_gallery, parent, false);
                viewHolder = new GalleryPhotoViewHolder(galleryView);
            }
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            return 1;
        } else if (items.get(position) instanceof GalleryPhotoItem && TextUtils.isEmpty(((GalleryPhotoItem) items.get(position)).getPosition())) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1:
                HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
                String heading = (String) items.get(position);
                // Uppercases the raw string before formatting, so "tv shows" is passed on as "TV
                // SHOWS".
                headingViewHolder.heading.setText(AppUtils.formatHeading(context, heading.toUpperCase()));
                headingViewHolder.showAll.setVisibility(View.VISIBLE);
                // Tapping the heading replaces the current fragment with a grid of the full items
                // list, heading strings included. context must be a BaseActivity or the cast
                // fails.
                headingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) context).changeFragment(CommonGridFragment.newInstance(items, context.getString(R.string.lbl_photogallery_tv_shows)), null);
                    }
                });
                break;
            case 2:
                final GalleryPhotoItem photoItem = (GalleryPhotoItem) items.get(position);
                GalleryPhotoViewHolder photoviewHolder = (GalleryPhotoViewHolder) holder;
                // Resets the recycled holder to the placeholder before the new image loads.
                photoviewHolder.thumbnail.setImageResource(R.drawable.placeholder4x3);
                String photoCount = photoItem.getPhotoCount();
                // Count label: null or "0" hides the whole count layout, "1" reads "1 photo", and
                // another value such as "7" reads "7 photos".
                if (photoCount != null && !TextUtils.equals(photoCount, "0")) {
                    photoviewHolder.photoCount.setText(photoCount + (TextUtils.equals(photoCount, "1") ? " photo" : " photos"));
                    photoviewHolder.photoCountLayout.setVisibility(View.VISIBLE);
                    photoviewHolder.photoCount.setVisibility(View.VISIBLE);
                } else {
                    photoviewHolder.photoCountLayout.setVisibility(View.GONE);
                }
                photoviewHolder.headline.setText(photoItem.getHeadline());
                String url = AppUtils.buildThumbUrl(photoItem.getId());
                url = AppUtils.appendDimensions(url, cardWidth, cardHeight);
                ImageLoader.getInstance().displayImage(url, photoviewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
                photoviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.launchShowCase(context, photoIds, photoItem);
                    }
                });
                break;
            // Type 500 is bound by the superclass, and any type other than 1, 2 or 500 is left
            // unbound.
            case 500:
                super.onBindViewHolder(holder, position);
                break;
        }

    }
}
