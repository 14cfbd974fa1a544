/*
 * Video grid card holder with thumbnail, bookmark icon and title fields, filled by
 * ButterKnife.bind in the constructor from the ids listed in VideoGridCardHolder$$ViewBinder.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VideoGridCardHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView ivThumbnail;
    @BindView
    public ImageView ivBookmark;
    @BindView
    public TextView title;

    public VideoGridCardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
