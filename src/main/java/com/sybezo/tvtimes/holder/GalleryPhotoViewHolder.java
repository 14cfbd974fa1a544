/*
 * Holds the views of a gallery photo row: a thumbnail, a headline, and a photo count with its own
 * LinearLayout. All are looked up once in the constructor so the adapter can reuse them when the
 * row is recycled.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybezo.tvtimes.R;

public class GalleryPhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView photoCount;
    public final TextView headline;
    public final LinearLayout photoCountLayout;

    /**
     * findViewById returns null when the layout has no view with that id, so a layout without one
     * of these views leaves that field null.
     */
    public GalleryPhotoViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        photoCount = (TextView) itemView.findViewById(R.id.tv_photo_count);
        headline = (TextView) itemView.findViewById(R.id.headline);
        photoCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_photo_count);
    }
}
