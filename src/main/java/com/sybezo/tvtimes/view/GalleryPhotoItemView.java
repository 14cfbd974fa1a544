/*
 * Renders one photo card for a multi-item list: onCreateHolder inflates the gallery card layout
 * into a ButterKnife-bound ViewHolder, and onBindViewHolder fills it from a GalleryPhotoItem. The
 * card shows a photo-count badge, the headline, and a thumbnail loaded from a URL built from the
 * photo id and the stored width and height. A tap opens the showcase with the list given to
 * setCollection. Objects other than GalleryPhotoItem leave the holder as it was.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class GalleryPhotoItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    private int thumbnailWidth;
    private int thumbnailHeight;
    private ArrayList<String> collection;

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    	View view = inflate(R.layout.cardview_photo_gallery, parent);
    	bindView(view, parent, null);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object object, boolean presetViewVisible) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (object instanceof GalleryPhotoItem) {
            // The placeholder goes in before loading so a recycled card does not show the previous
            // photo while the new image arrives.
            viewHolder.ivThumbnail.setImageResource(R.drawable.placeholder4x3);
            final GalleryPhotoItem photo = (GalleryPhotoItem) object;
            String photoCount = photo.getPhotoCount();
            // A null or "0" count hides the badge; "1" gives "1 photo", and any other value, such
            // as "12", gives "12 photos".
            if (photoCount == null || TextUtils.equals(photoCount, "0")) {
                viewHolder.photoll.setVisibility(View.GONE);
            }else {
                String text = photoCount + (TextUtils.equals(photoCount, "1") ? " photo" : " photos");
                viewHolder.photoCount.setText(text);
                viewHolder.photoll.setVisibility(View.VISIBLE);
                viewHolder.photoCount.setVisibility(View.VISIBLE);
            }

            viewHolder.photoTitle.setText(photo.getHeadline());
            String url = AppUtils.appendDimensions(AppUtils.buildThumbUrl(photo.getId()), thumbnailWidth, thumbnailHeight);

            ImageLoader.getInstance().displayImage(url, viewHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // collection is whatever setCollection last stored, and it stays null until
                    // that method is called.
                    Navigator.launchShowCase(context, collection, photo);
                }
            });
        }
    }

    /**
     * Set this before cards are tapped; the list is kept by reference and read at click time.
     */
    public final void setCollection(ArrayList<String> collection) {
        this.collection = collection;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView ivThumbnail;
        @BindView
        TextView photoTitle;
        @BindView
        TextView photoCount;
        @BindView
        LinearLayout photoll;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    protected GalleryPhotoItemView(Context context) {
        super(context);
    }

}
