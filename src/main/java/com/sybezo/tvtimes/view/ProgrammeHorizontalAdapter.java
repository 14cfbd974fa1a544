/*
 * Backs a horizontal carousel of programme cards on top of AdRecyclerAdapter. The superclass gets
 * the first chance to create a holder and binds any item whose position field is set. Every other
 * item is bound here as a programme card with start day and time, reminder bell, thumbnail, title
 * and channel display name. Tapping the card opens the item with a thumbnail shared-element
 * transition. Tapping the bell toggles the reminder through ReminderManager and repaints it from
 * the item's flag.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.holder.ProgrammeViewHolder;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

final class ProgrammeHorizontalAdapter extends AdRecyclerAdapter {

    final Context context6;
    /**
     * The same list given to the superclass, so adapter positions index it directly for both kinds
     * of row.
     */
    private final ArrayList<ProgrammeItem> programmes;
    /**
     * Compared with the now-showing label to decide whether the reminder bell is hidden.
     */
    private final String screenName;

    ProgrammeHorizontalAdapter(Context context, String screenName, ArrayList<ProgrammeItem> items) {
        super(context, items);
        this.context6 = context;
        this.screenName = screenName;
        this.programmes = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // A null from the superclass means it supplied no holder for this view type. An ordinary
        // programme card is inflated instead, not attached, since RecyclerView adds the view
        // itself.
        if (holder == null) {

            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.cardview_programme_horizontal, parent, false);
            return new ProgrammeViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int item_position) {
        final ProgrammeItem item = programmes.get(item_position);
        // Items with a non-empty position field are bound by the superclass; only the rest are
        // treated as programme cards.
        if (!TextUtils.isEmpty(item.getPosition())) {
            super.onBindViewHolder(holder, item_position);
        } else {
            final ProgrammeViewHolder viewHolder = (ProgrammeViewHolder) holder;
            // Only the screen whose name equals the now-showing label hides the bell.
            if (TextUtils.equals(screenName, context6.getString(R.string.lbl_now_showing))) {
                viewHolder.ivAlarm.setVisibility(View.GONE);
            }

            // With a start time, the text is the day from toDayNDate, a comma and a space, then
            // the time text. For example, day D and time T give "D, T". Without a start time the
            // field is cleared, so a recycled card does not keep earlier text.
            if (!TextUtils.isEmpty(item.getStarttime())) {
                StringBuilder dateAndTime = new StringBuilder();
                dateAndTime.append(AppUtils.toDayNDate(item.getStarttime()).getDay())
                        .append(", ").append(AppUtils.toTimeText(item.getStarttime()));
                viewHolder.itemTypeDate.setText(dateAndTime.toString());
            } else {
                viewHolder.itemTypeDate.setText("");
            }
            if ("1".equals(item.getIsreminder())) {
                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
            } else {
                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
            }

            viewHolder.ivAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from this carousel are tracked under the home label, not under
                    // screenName.
                    AppUtils.trackAlertToggle(context6, item.getIsreminder(), item.getProgrammename(), context6.getString(R.string.lbl_home));
                    ReminderManager.getInstance().toggleReminder(context6, item, new ReminderManager.ResultCallback() {
                        @Override
                        public void onSuccess(BusinessObject result) {
                            // The flag is read again when the toggle reports success, so the icon
                            // follows the item's current value.
                            if (item.getIsreminder().equals("1")) {
                                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
                            } else {
                                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
                            }
                        }

                        @Override
                        public void onFailure() {
                            AppUtils.showToast(context6, context6.getResources().getString(R.string.toast_error_something_went_wrong));
                        }
                    });
                }
            });

            ImageLoader.getInstance().displayImage(item.getImagefilepath(), viewHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);
            viewHolder.itemTitle.setText(item.getProgrammename());
            viewHolder.itemChannel.setText(item.getChanneldisplayname());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation((Activity) context6,
                                    viewHolder.ivThumbnail,
                                    context6.getString(R.string.grid_photo));
                    // pendingItems comes from the superclass and is passed to Navigator.openItem
                    // along with the tapped item.
                    Navigator.openItem(context6, item, pendingItems, options);
                }
            });
        }
    }

}
