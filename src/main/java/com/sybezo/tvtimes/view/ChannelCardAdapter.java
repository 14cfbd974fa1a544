/*
 * Renders one channel card per bound item, showing its name and acting on taps in one of two modes
 * chosen by the source tag given at construction. For the related-channel tag a tap opens the
 * channel. For any other tag the card is coloured by the item's favourite flag, and a tap asks
 * ReminderManager to toggle that flag. Only after the request reports success does the adapter
 * flip the flag on the item and recolour the card. When the channel has just been unfavourited, it
 * also tells the optional ChannelClickListener.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.util.AppUtils;

public final class ChannelCardAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Compared case-insensitively in onBindViewHolder to pick the tap behaviour; a null tag would
     * throw there on every bind.
     */
    private final String sourceTag;
    /**
     * Set only by the three-argument constructor and null otherwise, in which case removals from
     * favourites are not reported.
     */
    private ChannelClickListener channelListener;

    public ChannelCardAdapter(Context context, String sourceTag) {
        super(context);
        context3 = context;
        this.sourceTag = sourceTag;
    }

    public ChannelCardAdapter(Context context, String sourceTag, ChannelClickListener listner) {
        super(context);
        context3 = context;
        this.sourceTag = sourceTag;
        channelListener = listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.channel_cardview, parent);
        bindView(v, parent, null);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object o, boolean shouldAd) {
        final ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        final ChannelItems.ChannelItem item = (ChannelItems.ChannelItem) o;
        // Final alias of the holder so the asynchronous result callback can recolour the same card
        // it was started from.
        final ChannelViewHolder itemViewHolder = viewHolder;
        viewHolder.nameView.setText(item.getChannelname());
        if (sourceTag
                .equalsIgnoreCase("INVOKED_FROM_CHANNEL_RELATED_FRAGMENT")) {
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openChannel(context3, item);
                }
            });
        } else {
            updateCardColor(viewHolder, item);
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String channelId = item.getChannelid();
                    // Requests the opposite of the current state: a flag of "1" sends false
                    // (remove), and any other value such as "0" sends true (add).
                    boolean favorite = !item.getIschannelfavorite().equals("1");
                    ReminderManager.getInstance().setChannelFavouriteWithLogin(context3, channelId,
                            favorite, new ReminderManager.ResultCallback() {
                                @Override
                                public void onSuccess(BusinessObject result) {
                                    AppUtils.dismissProgress();
                                    // The local flag changes only when the result is a
                                    // ResponseItem whose status Boolean.valueOf reads as true, so
                                    // the card stays as it was on any other result.
                                    if (result != null && result instanceof ResponseItem) {
                                        ResponseItem response = (ResponseItem) result;
                                        if (Boolean.valueOf(response.getResponse().getResponsestatus())) {
                                            // Toggled from the item's current value rather than
                                            // from the requested one: "1" becomes "0" and anything
                                            // else becomes "1".
                                            item.setIschannelfavorite(item.getIschannelfavorite().equals("1") ? "0" : "1");
                                            updateCardColor(itemViewHolder, item);
                                            // Fires only when the toggle left the flag at "0",
                                            // that is, right after a channel was removed from
                                            // favourites.
                                            if (item.getIschannelfavorite().equals("0")
                                                    && channelListener != null) {
                                                channelListener.onChannelSelected(item);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                }
            });
        }
    }

    private final class ChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final CardView cardView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            cardView = (CardView) itemView.findViewById(R.id.cv_channel);
        }
    }

    /**
     * Maps the flag to a card colour: exactly "1" gets the dark primary colour, and every other
     * value gets the default channel background.
     */
    private void updateCardColor(ChannelViewHolder itemViewHolder, ChannelItems.ChannelItem item) {
        if (item.getIschannelfavorite().equals("1")) {
            itemViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context3, R.color.colorPrimaryDark));
        } else {
            itemViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context3, R.color.tv_listing_cardview_channel_bg_color));
        }

    }

    /**
     * Callback for channels whose favourite flag was just cleared through this adapter.
     */
    public interface ChannelClickListener{
        void onChannelSelected(ChannelItems.ChannelItem item);
    }
}
