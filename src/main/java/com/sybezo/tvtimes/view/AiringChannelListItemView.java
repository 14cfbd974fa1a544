/*
 * Renders one row of a selectable channel list, where the checkbox and text colour follow the
 * channel's watchlist flag. onBindViewHolder reads the flag from the bound ProgrammeChannelItem.
 * It also attaches a click handler that flips the flag in the model and passes the channel id to
 * the ChannelClickListener given at construction.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.AiringProgrammeChannels;

/**
 * ListItem for the user selectable channel list
 */
final class AiringChannelListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final ChannelClickListener channelClickListener;
    private final Context context2;

    AiringChannelListItemView(Context context, ChannelClickListener channelClickListener) {
        super(context);
        context2 = context;
        this.channelClickListener = channelClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        View view = super.inflate(R.layout.airing_channel_list_item_row, parent);
        super.bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object model, boolean isListRefreshed) {
        CustomViewHolder viewHolder = (CustomViewHolder) holder;

        // The bound model must be a ProgrammeChannelItem, or this cast throws ClassCastException.
        final AiringProgrammeChannels.ProgrammeChannelItem channel = (AiringProgrammeChannels.ProgrammeChannelItem) model;

        // Only the exact string "1" counts as on the watchlist; any other value shows an unchecked
        // box and the secondary colour. A null flag throws NullPointerException.
        if (channel.getIsaddedtowatchlist().equals("1")) {
            viewHolder.channelCheckbox.setChecked(true);
            viewHolder.channelName.setTextColor(ContextCompat.getColor(context2, R.color.textColorPrimary));
        } else {
            viewHolder.channelCheckbox.setChecked(false);
            viewHolder.channelName.setTextColor(ContextCompat.getColor(context2, R.color.textColorSecondary));
        }

        viewHolder.channelName.setText(channel.getChanneldisplayname());
        viewHolder.channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes only the model: "0" becomes "1" and any other value becomes "0". The
                // checkbox and colour are not redrawn here, so they change only when the row is
                // bound again.
                channel.setIsaddedtowatchlist(channel.getIsaddedtowatchlist().equals("0") ? "1" : "0");
                // The listener is called after the flag has been flipped.
                channelClickListener.onChannelSelected(channel.getChannelid());
            }
        });
    }

    /**
     * ViewHolder class
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        CheckBox channelCheckbox;
        @BindView
        LinearLayout channelLayout;
        @BindView
        TextView channelName;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the list's owner to react when a channel row is tapped.
     */
    interface ChannelClickListener {
        void onChannelSelected(String channelId);
    }
}
