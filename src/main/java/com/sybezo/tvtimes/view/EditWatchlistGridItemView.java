/*
 * Builds programme cards for the Edit Watchlist list and binds each ProgrammeItem to one, with a
 * two-step delete. A tap on the card opens the programme screen. The delete icon disables the card
 * tap and shows a confirm strip, cancel restores the card, and confirm asks the reminder manager
 * to remove the programme. Only on success is the strip hidden, the owner told through
 * OnItemRemovedListener, and the watchlist alarm sync started when the notify setting is on. Every
 * bind resets the strip and the card's clickability, because a recycled holder may still show the
 * confirm strip from an earlier item.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.mywatchlist.WatchlistAlarmManager;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * The EditWatchlistGridItemView class provides a list item layout (a programme card with a delete option)
 * for the list items in the Edit Watchlist screen.
 *
 */

public final class EditWatchlistGridItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

	/**
	 * Told of each programme whose removal succeeded, so the owner can take it out of its list; it
	 * is called without a null check.
	 */
	private final OnItemRemovedListener listener;

	public EditWatchlistGridItemView(Context context, OnItemRemovedListener listener){
		super(context);
		this.context3 = context;
		this.listener = listener;
	}

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.cardview_programme_with_delete, parent);
        super.bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object item, boolean isScrolling) {
        final CustomViewHolder viewHolder = (CustomViewHolder) holder;
        // Every item given to this view must be a ProgrammeItem, because any other type makes this
        // cast throw.
        final ProgrammeItem programme = (ProgrammeItem) item;

        ImageLoader.getInstance().displayImage(programme.getImagefilepath(), viewHolder.thumbail,
                AppUtils.rgbPlaceholder4x3Options);
        viewHolder.delete.setImageResource(R.drawable.ic_delete);
        // Hides any open confirm strip and re-enables the card tap, since this holder may come
        // from an item left mid-delete.
        viewHolder.deleteLayout.setVisibility(View.GONE);
        viewHolder.programmeLayout.setClickable(true);

        viewHolder.programmeName.setText(programme.getProgrammename());
        viewHolder.channelName.setText(programme.getChanneldisplayname());
        viewHolder.time.setText(AppUtils.formatDayAndTime(programme.getStarttime()));

        viewHolder.programmeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
				Intent intent = new Intent(context3, ProgrammeActivity.class);
				intent.putExtra("KEY_PROGRAMME_ID", programme.getProgramid());
				context3.startActivity(intent);
            }
        });

        viewHolder.delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The card tap is turned off while the confirm strip is shown, so a stray tap
                // cannot open the programme.
                viewHolder.programmeLayout.setClickable(false);
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
				ReminderManager.getInstance().removeFromWatchlist(context3, programme.getProgramid(),
						programme.getChannelid(), new ReminderManager.ResultCallback() {
					@Override
					public void onSuccess(BusinessObject businessObject) {
						viewHolder.deleteLayout.setVisibility(View.GONE);
						viewHolder.programmeLayout.setClickable(true);
						listener.onItemRemoved(programme);
						// The sync runs only when the notify setting is stored as true; a missing
						// setting reads as false.
						if (AppUtils.getBoolean(context3, "IS_NOTIFY_ME_OF_WATCHLIST", false)) {

							WatchlistAlarmManager.getInstance().startWatchlistSync(context3);
						}
					}

					// On failure the confirm strip stays open and the card stays unclickable until
					// the user cancels or retries.
					@Override
					public void onFailure() {
					}
				});
            }
        });

        viewHolder.cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.deleteLayout.setVisibility(View.GONE);
                viewHolder.programmeLayout.setClickable(true);
            }
        });

    }

	class CustomViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_alarm)
		ImageView delete;
		@BindView(R.id.thumbnail)
		ImageView thumbail;
		@BindView(R.id.item_channel)
		TextView channelName;
		@BindView(R.id.item_type_or_date)
		TextView time;
		@BindView(R.id.title)
		TextView programmeName;
		@BindView(R.id.tv_delete)
		TextView deleteButton;
		@BindView(R.id.tv_cancel)
		TextView cancel;
		@BindView(R.id.programme_layout)
		LinearLayout programmeLayout;
		@BindView(R.id.delete_layout)
		LinearLayout deleteLayout;

		public CustomViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * Called after a programme's removal from the watchlist succeeds.
	 */
	public interface OnItemRemovedListener{
		void onItemRemoved(ProgrammeItem programmeItem);
	}

}
