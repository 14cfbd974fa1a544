/*
 * Adapter for a photo gallery grid that mixes plain photo cards with whatever the base
 * AdRecyclerAdapter renders. getItemViewType marks a GalleryPhotoItem with an empty position as
 * type 1. onCreateViewHolder lets the base class create holders first and inflates a
 * PhotoViewHolder only when it returns null. onBindViewHolder fills type-1 holders itself and
 * passes all others to the base class. The thumbnail size is fixed at construction from the screen
 * width and is requested in every image URL.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class GalleryPhotoItemCardView extends AdRecyclerAdapter {

    private final int thumbnailHeight;
    private final int thumbnailWidth;
    private final ArrayList<GalleryPhotoItem> photos;


    public GalleryPhotoItemCardView(Context context, ArrayList<GalleryPhotoItem> sources) {
        super(context, sources);
        photos = sources;
        DeviceResourceManager manager = new DeviceResourceManager(context);
        // Thumbnails span half the screen at 4:3, so a 1080 px screen gives 540 px wide and 540 *
        // 3 / 4 = 405 px high, with integer division dropping any remainder.
        thumbnailWidth = manager.getScreenWidth() / 2;
        thumbnailHeight = (thumbnailWidth * 3) / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null holder from the base class is the only case in which a photo card is inflated
        // here.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        if (viewHolder == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_photo_gallery, parent, false);
            viewHolder = new PhotoViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 1) {
            final GalleryPhotoItem photo = photos.get(position);

            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // Resetting to the placeholder first keeps a recycled holder from showing the previous
            // photo while the new one loads.
            photoViewHolder.thumbnail.setImageResource(R.drawable.placeholder4x3);
            String photoCount = photo.getPhotoCount();

            // A null or "0" count hides the badge; "1" reads "1 photo" and "5" reads "5 photos".
            if (photoCount == null || TextUtils.equals(photoCount, "0")) {
                photoViewHolder.photoCountLayout.setVisibility(View.GONE);
            }else {
                String text = photoCount + (TextUtils.equals(photoCount, "1") ? " photo" : " photos");
                photoViewHolder.photoCount.setText(text);
                photoViewHolder.photoCountLayout.setVisibility(View.VISIBLE);
                photoViewHolder.photoCount.setVisibility(View.VISIBLE);
            }

            photoViewHolder.headline.setText(photo.getHeadline());
            String url = AppUtils.appendDimensions(AppUtils.buildThumbUrl(photo.getId()), thumbnailWidth, thumbnailHeight);


            ImageLoader.getInstance().displayImage(url, photoViewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);

            photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inherited pendingItems is cast to a list of strings and passed to the
                    // showcase along with the tapped photo.
                    Navigator.launchShowCase(context, (ArrayList<String>) pendingItems, photo);
                }
            });
        }else {
            super.onBindViewHolder(holder, position);

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Only photos with an empty position get type 1; other items, including photos that carry
        // a position, fall through to the base type.
        if(items.get(position) instanceof  GalleryPhotoItem && TextUtils.isEmpty(((GalleryPhotoItem) items.get(position)).getPosition())){

            return 1;
        }
        return super.getItemViewType(position);
    }

    private final class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView photoCount;
        final TextView headline;
        final LinearLayout photoCountLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            photoCount = (TextView) itemView.findViewById(R.id.tv_photo_count);
            headline = (TextView) itemView.findViewById(R.id.headline);
            photoCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_photo_count);
        }
    }

}
