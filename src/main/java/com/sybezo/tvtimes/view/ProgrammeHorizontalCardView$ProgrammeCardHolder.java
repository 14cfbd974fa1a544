/*
 * Holds the views of one horizontal programme card (title, channel, date or type, thumbnail and
 * alarm icon) and keeps a reference to the adapter that created it.
 */
package com.sybezo.tvtimes.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;

class ProgrammeHorizontalCardView$ProgrammeCardHolder extends RecyclerView.ViewHolder {

        final ProgrammeHorizontalCardView cardView;

        @BindView(R.id.title)       TextView itemTitle;
        @BindView(R.id.item_channel) TextView itemChannel;
        @BindView(R.id.item_type_or_date) TextView itemTypeDate;
        @BindView(R.id.thumbnail)   ImageView ivThumbnail;
        @BindView(R.id.iv_alarm)    ImageView ivAlarm;

        /**
         * The constructor is package-private, so only code in this package creates these holders.
         */
        ProgrammeHorizontalCardView$ProgrammeCardHolder(ProgrammeHorizontalCardView cardView, View itemView) {
            super(itemView);
            this.cardView = cardView;
            // Binding runs after super(itemView) and uses the card's root view, so the fields are
            // set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
