/*
 * Renders programme cards for a grid in a multi-type list, each showing title, formatted start day
 * and time, channel, thumbnail and a reminder bell. Tapping the card opens the programme with a
 * shared-element transition on the thumbnail. Tapping the bell logs the toggle under the source
 * label given at construction, then asks ReminderManager to toggle it. On success the bell is
 * repainted from the item's reminder flag; on failure an error toast is shown. Any exception
 * during binding is caught, so one bad row does not stop the list.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.holder.ProgrammeViewHolder;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

public final class ProgrammeGridAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    final Context context;
    /**
     * Screen label passed to trackAlertToggle so reminder toggles are attributed to where this
     * grid is shown.
     */
    final String source;

    public ProgrammeGridAdapter(Context context, String source) {
        super(context);
        this.context = context;
        this.source = source;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup itemGroup, int position) {
        View view = super.inflate(R.layout.gridview_programme, itemGroup);
        super.bindView(view, itemGroup, null);
        return new ProgrammeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isLoading) {
        final ProgrammeViewHolder viewHolder = (ProgrammeViewHolder) holder;
        try {
            // The cast sits inside the try, so a non-ProgrammeItem object throws here and nothing
            // on the holder is updated.
            final ProgrammeItem item = (ProgrammeItem) object;

            viewHolder.itemTitle.setText(item.getProgrammename());
            viewHolder.itemTypeDate.setText(AppUtils.formatDayAndTime(item.getStarttime()));
            viewHolder.itemChannel.setText(item.getChannelname());
            // The reminder flag is a string, and only "1" counts as on; null or any other value
            // shows the off icon.
            if ("1".equals(item.getIsreminder())) {
                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
            } else {
                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
            }

            ImageLoader.getInstance().displayImage(item.getImagefilepath(), viewHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the Context given to the constructor to be an Activity.
                    // The thumbnail is the shared element, under the name held in the grid_photo
                    // string.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation((Activity) context,
                            viewHolder.ivThumbnail,
                            context.getString(R.string.grid_photo));
                    Navigator.openProgramme(context, item.getProgramid(), options);
                }

            });
            viewHolder.ivAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.trackAlertToggle(context, item.getIsreminder(), item.getProgrammename(),source);
                    // The toggle reports back through a callback, and the flag is read inside
                    // onSuccess rather than before the call. The icon therefore reflects the
                    // item's value once the toggle completes.
                    ReminderManager.getInstance().toggleReminder(context, item, new ReminderManager.ResultCallback() {
                        @Override
                        public void onSuccess(BusinessObject result) {
                            if (item.getIsreminder().equals("1")) {
                                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
                            } else {
                                viewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
                            }
                        }

                        @Override
                        public void onFailure() {
                            AppUtils.showToast(context, context.getResources().getString(R.string.toast_error_something_went_wrong));
                        }
                    });
                }
            });


        } catch (Exception e) {
            com.a.a.a_2.a(e);
        }
    }


}
