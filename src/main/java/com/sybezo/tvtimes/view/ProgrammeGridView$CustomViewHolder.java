package com.sybezo.tvtimes.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;

/**
 * Holds the views of one grid row. The bound fields stay null until ButterKnife.bind in the
 * constructor returns.
 */
class ProgrammeGridView$CustomViewHolder extends RecyclerView.ViewHolder {
        final ProgrammeGridView gridView;

        @BindView(R.id.title)       TextView itemTitle;
        @BindView(R.id.item_channel) TextView itemChannel;
        @BindView(R.id.item_type_or_date) TextView itemTypeDate;
        @BindView(R.id.thumbnail)   ImageView ivThumbnail;
        @BindView(R.id.iv_alarm)    ImageView ivAlarm;


        public ProgrammeGridView$CustomViewHolder(ProgrammeGridView gridView, View itemView) {
            super(itemView);
            this.gridView = gridView;
            // Must run here so that every field is set before the adapter binds data.
            ButterKnife.bind(this, itemView);
        }
    }
