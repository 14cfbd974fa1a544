/*
 * Supplies rows for a recycler list of movie listings. onCreateHolder inflates the row layout and
 * wraps it in CustomViewHolder, whose constructor binds the six view fields. onBindViewHolder then
 * fills title, channel, formatted start time, language with subcategory, thumbnail and reminder
 * icon, and attaches two click handlers. The thumbnail handler opens the programme with a
 * shared-element transition, and the alarm handler toggles the reminder through ReminderManager
 * and repaints the icon when the toggle finishes. Both handlers use context3, set in the
 * constructor.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.basemodels.BusinessObject;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.MovieChannelItems;
import com.sybezo.tvtimes.util.AppUtils;

public final class MovieListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public MovieListItemView(Context context) {
        super(context);
        // Stored for the click handlers; the thumbnail handler casts it to Activity, so this view
        // must be built with an Activity context.
        context3 = context;

    }


    /**
     * Its view fields stay null until the bind call in the constructor fills them from the row
     * view.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_reminder)
        ImageView alarm;
        @BindView(R.id.movie_thumbnail)
        ImageView thumbnail;
        @BindView(R.id.movie_title)
        TextView itemTitle;
        @BindView(R.id.movie_time)
        TextView itemType;
        @BindView(R.id.movie_info)
        TextView itemInfo;
        @BindView(R.id.movie_channel)
        TextView itemChannel;

        public CustomViewHolder(final View itemView) {
            super(itemView);
            // Binding must run here, before onBindViewHolder touches any field, or those calls
            // would hit null views.
            ButterKnife.bind(this, itemView);

        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View rowView = this.inflate(R.layout.cardview_moviefinder_list_row, parent);
        bindView(rowView, parent, null);
        return new CustomViewHolder(rowView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, Object BObj,
                                       boolean isListScrolling) {

        final CustomViewHolder customHolder = (CustomViewHolder) holder;

        // The bound object must be a MovieChannelItem; any other type fails this cast.
        final MovieChannelItems.MovieChannelItem item = (MovieChannelItems.MovieChannelItem) BObj;
        // When the reminder flag is null or empty the alarm icon is shown off.
        if (!TextUtils.isEmpty(item.getIsreminder())) {
            // Only the flag "1", in any letter case, shows the icon on; a flag of "0" or "yes"
            // falls to the off icon.
            if (item.getIsreminder().equalsIgnoreCase("1")) {
                customHolder.alarm.setImageResource(R.drawable.ic_reminder_on);
            } else {
                customHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
            }
        } else {
            customHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
        }

        customHolder.itemTitle.setText(item.getProgrammename());
        customHolder.itemChannel.setText(item.getChanneldisplayname());
        customHolder.itemType.setText(AppUtils.formatDayAndTime(item.getStarttime()));
        // Builds a line such as "Hindi | Drama"; a null part is printed as the text "null" by
        // string concatenation.
        customHolder.itemInfo.setText(item.getLanguagename() + " | "
                + item.getM2esubcategoryname());
        ImageLoader.getInstance().displayImage(item.getImagefilepath(), customHolder.thumbnail,
                AppUtils.rgbPlaceholder4x3Options);

        // Listeners are set again on every bind, so a recycled holder opens the item it currently
        // shows, since each anonymous class captures that bind's final item.
        customHolder.thumbnail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The thumbnail is passed as the shared element under the name taken from
                // grid_photo.
                ActivityOptionsCompat shareContent = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) context3,
                                customHolder.thumbnail,
                                context3.getString(R.string.grid_photo));
                Navigator.openProgramme(context3, item.getProgramid(), shareContent);

            }
        });

        customHolder.alarm.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                // Tracking runs before the toggle, so it records the reminder flag as it was
                // before the click.
                AppUtils.trackAlertToggle(context3, item.getIsreminder(), item.getProgrammename(), context3.getResources().getString(R.string.lbl_movie_finder));
                // On success the icon is redrawn from the item's flag as it stands when the
                // callback runs; on failure the icon is left unchanged.
                ReminderManager.getInstance().toggleReminder(context3, item, new ReminderManager
                        .ResultCallback() {
                    @Override
                    public void onSuccess(BusinessObject businessObject) {
                        // This check is case-sensitive, unlike the one at bind time, so the flag
                        // must equal "1" exactly to show the on icon.
                        if (item.getIsreminder().equals("1")) {
                            customHolder.alarm.setImageResource(R.drawable.ic_reminder_on);
                        } else {
                            customHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed toggle only shows a generic error toast.
                        AppUtils.showToast(context3, context3.getResources()
                                .getString(R.string.toast_error_something_went_wrong));

                    }
                });

            }
        });

    }

}
