/*
 * Builds the card for one channel in the listing grid. inflate creates the card layout, binds it,
 * shows the channel's display name, colours the card by favourite status and opens the channel on
 * tap. The channel is fixed at construction, so each card instance serves one channel.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.manager.Navigator;

public class TVListingGridChannelView extends BaseTvView
{
    @BindView(R.id.cv_channel)
    CardView channelCardview;

    private View channelView;

    final ChannelItems.ChannelItem channel;

    public TVListingGridChannelView(Context context, ChannelItems.ChannelItem channel) {
        super(context);
        this.context = context;
        this.channel = channel;
    }

    @Override
    public View inflate(int resourceId, ViewGroup parent) {
        // The resourceId argument is ignored; the grid passes 0 and always gets this card layout.
        this.channelView = super.inflate(R.layout.cardview_tv_listing_grid_channel, parent);
        ButterKnife.bind(this, channelView);

        ((TextView) this.channelView.findViewById(R.id.tv_channel_name)).setText(this.channel.getChanneldisplayname());

        // Only the exact string "1" marks a favourite, and any other value gets the default card
        // colour. A null value would throw NullPointerException here, so the model must supply a
        // string.
        if (channel.getIschannelfavorite().equals("1")) {
            this.channelCardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        else {
            this.channelCardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tv_listing_cardview_channel_bg_color));
        }

        // The listener is set on the card's root view and reuses the channel given to the
        // constructor.
        this.channelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Navigator.openChannel(context, channel);
            }
        });

        return channelView;
    }
}
