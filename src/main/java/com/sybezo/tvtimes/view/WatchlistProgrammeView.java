/*
 * Supplies RecyclerView rows for watchlist programmes; each row shows a title, a thumbnail loaded
 * by image id and an on or off watchlist icon. Tapping the card asks ReminderManager for the
 * programme's airing channels. A Response result sets the item's watchlist flag from its response
 * flag and tells the listener. The icon is set only during bind, so a change appears once the row
 * is bound again.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.model.WatchlistItem;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Shows a programme card with its thumbnail and watchlist state; tapping the card updates the watchlist state
 */
public final class WatchlistProgrammeView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final WatchlistUpdateListener listener;

    public WatchlistProgrammeView(Context context, WatchlistUpdateListener listener) {
        super(context);
        // Repeats an assignment the base constructor already made.
        context3 = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_watchlist_programme, parent);
        // Makes this object the click listener of the root view; the card gets its own listener at
        // bind time.
        super.bindView(view, parent, null);
        return new WatchlistViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isLastItem) {
        WatchlistViewHolder holder1 = (WatchlistViewHolder) holder;
        final WatchlistItem watchlistItem = (WatchlistItem) item;
        holder1.title.setText(watchlistItem.getH1());

        // Replaces the image-id placeholder in the URL template with the item's image id.
        String imageUrl = "http://images.example/photo/<imageid>.cms".replace("<imageid>", watchlistItem.getImageid());
        // Uses the shared 1x1 placeholder options while the image loads.
        ImageLoader.getInstance().displayImage(imageUrl, holder1.thumbnail, AppUtils.placeholder1x1Options);

        int watchlistResId = watchlistItem.isInWatchlist() ? R.drawable.ic_watchlist_on : R.drawable.ic_watchlist_off;
        holder1.watchlistIcon.setImageResource(watchlistResId);

        holder1.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderManager.getInstance().fetchAiringChannels(context3, watchlistItem.getProgramId(), new ReminderManager.ResultCallback() {
                    @Override
                    public void onSuccess(BusinessObject result) {
                        // Only a ResponseItem.Response result updates the item; other results, and
                        // failures, leave the item and icon unchanged.
                        if (result != null && result instanceof ResponseItem.Response) {
                            ResponseItem.Response response = (ResponseItem.Response) result;
                            watchlistItem.setIsInWatchlist(response.isResponseFlag());
                            // Called after the item is updated, so a listener that rebinds the
                            // list sees the new icon.
                            listener.onWatchlistChanged();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }

    private final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final TextView title;
        final ImageView thumbnail;
        final ImageView watchlistIcon;

        public WatchlistViewHolder(View itemView) {
            super(itemView);
            this.card = (CardView) itemView.findViewById(R.id.cv_programme);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            this.watchlistIcon = (ImageView) itemView.findViewById(R.id.iv_watchlist);
        }
    }

    public interface WatchlistUpdateListener {
        void onWatchlistChanged();
    }
}
