/*
 * Photo grid card holder with a thumbnail, a title, a photo count and the count's LinearLayout.
 * ButterKnife.bind in the constructor fills them from the ids listed in
 * PhotoGridCardHolder$$ViewBinder.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PhotoGridCardHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView ivThumbnail;
    @BindView
    public TextView photoTitle;
    @BindView
    public TextView photoCount;
    @BindView
    public LinearLayout photoll;

    public PhotoGridCardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
