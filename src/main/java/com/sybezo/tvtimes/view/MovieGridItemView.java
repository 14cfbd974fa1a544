/*
 * Renders one card of a movie grid: a poster, the programme title, the channel, the start time and
 * a reminder bell. The poster size is worked out once from the screen width for two columns, and
 * every bind writes it into the thumbnail's layout params. Tapping the poster opens the programme
 * with a shared-element transition. Tapping the bell logs the toggle and asks ReminderManager to
 * flip the reminder, then redraws the bell from the item's reminder flag when the call succeeds.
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

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.MovieChannelItems;
import com.sybezo.tvtimes.util.AppUtils;

final class MovieGridItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final int thumbnailWidth;
    private final int thumbnailHeight;

    public MovieGridItemView(Context context) {
        super(context);
        this.mContext = context;
        // Three times the parent padding is taken off the screen width, and the float result is
        // cast to int before halving. With a 1080-pixel screen and 16-pixel padding this gives
        // (1080 - 48) / 2 = 516 wide and 516 * 4 / 3 = 688 tall, a 3:4 portrait poster.
        thumbnailWidth = ((int) (new DeviceResourceManager(context).getScreenWidth()
                - (3 * (mContext.getResources().getDimension(R.dimen.parent_padding)))) / 2);
        thumbnailHeight = thumbnailWidth * 4 / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(final ViewGroup parent, final int viewType) {
        final View view = super.inflate(R.layout.cardview_moviefinder_gridview, parent);
        super.bindView(view, parent, null);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final Object object, final boolean isLastItem) {
        final CustomViewHolder viewHolder = (CustomViewHolder) holder;
        final MovieChannelItems.MovieChannelItem  channelItem = (MovieChannelItems.MovieChannelItem)object;

        // The bell shows on only when the flag equals "1", ignoring case; null, empty or any other
        // value shows it off.
        if(!TextUtils.isEmpty(channelItem.getIsreminder())) {
            if(channelItem.getIsreminder().equalsIgnoreCase("1"))
                viewHolder.alarm.setImageResource(R.drawable.ic_reminder_on);
            else
                viewHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
        } else {
            viewHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
        }


        viewHolder.itemTitle.setText(channelItem.getProgrammename());
        viewHolder.itemChannel.setText(channelItem.getChanneldisplayname());
        viewHolder.itemType.setText(AppUtils.formatDayAndTime(channelItem.getStarttime()));
        ImageLoader.getInstance().displayImage(channelItem.getImagefilepath(), viewHolder.thumbnail, AppUtils.placeholder3x4Options);
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity for the scene transition, so this view must be
                // built with an Activity context. The grid_photo string is used as the transition
                // name of the shared thumbnail.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)mContext,
                        viewHolder.thumbnail, mContext.getString(R.string.grid_photo));
                Navigator.openProgramme(mContext, channelItem.getProgramid(), options);
            }
        });

        //Set height and width of thumbnail imageview
        viewHolder.thumbnail.getLayoutParams().width = thumbnailWidth;
        // Each bind writes the same size from the constructor, so recycled cards keep a uniform
        // grid whatever poster they showed before.
        viewHolder.thumbnail.getLayoutParams().height = thumbnailHeight;

        viewHolder.alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics call receives the reminder flag as it was before the toggle,
                // because it runs before ReminderManager is asked to change it.
                AppUtils.trackAlertToggle(mContext, channelItem.getIsreminder(), channelItem.getProgrammename(),
                        mContext.getResources().getString(R.string.lbl_movie_finder));

                ReminderManager.getInstance().toggleReminder(mContext, channelItem, new ReminderManager.ResultCallback() {
                    @Override
                    public void onSuccess(BusinessObject object) {
                        // After success, the bell is redrawn from the item's flag as the manager
                        // left it. On failure the icon is left unchanged and only an error toast
                        // is shown.
                        if(channelItem.getIsreminder().equals("1"))
                            viewHolder.alarm.setImageResource(R.drawable.ic_reminder_on);
                        else
                            viewHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
                    }

                    @Override
                    public void onFailure() {

                        AppUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_error_something_went_wrong));
                    }
                });
            }
        });

    }

    /**
     * ButterKnife fills the fields in the constructor, and onBindViewHolder reads all five of
     * them.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView
        ImageView thumbnail;

        @BindView
        TextView itemTitle;

        @BindView
        TextView itemType;

        @BindView
        TextView itemChannel;

        @BindView
        ImageView alarm;

        public CustomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
