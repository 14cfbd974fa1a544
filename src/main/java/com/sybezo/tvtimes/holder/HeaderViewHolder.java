/*
 * Header row holder whose thumbnail, photo count and heading fields are filled by ButterKnife.bind
 * in the constructor, using the id assignments spelled out in HeaderViewHolder$$ViewBinder.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView thumbnail;
    @BindView
    public TextView photoCount;
    @BindView
    public TextView heading;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
