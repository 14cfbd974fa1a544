/*
 * Programme row holder with title, channel, type-or-date text, thumbnail and alarm icon fields.
 * ButterKnife.bind in the constructor fills all five from the ids listed in
 * ProgrammeViewHolder$$ViewBinder.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProgrammeViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public TextView itemTitle;
    @BindView
    public TextView itemChannel;
    @BindView
    public TextView itemTypeDate;
    @BindView
    public ImageView ivThumbnail;
    @BindView
    public ImageView ivAlarm;

    public ProgrammeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
