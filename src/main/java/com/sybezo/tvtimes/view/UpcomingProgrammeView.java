/*
 * Draws one upcoming-programme row. onCreateHolder inflates the row layout into a
 * CustomViewHolder, and onBindViewHolder fills it from a ProgrammeItem with a thumbnail, playing
 * status, title, start and end times and genre. Tapping the thumbnail opens that programme through
 * Navigator, using the context held by the base view.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

final class UpcomingProgrammeView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {


    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int itemType) {
        View view = super.inflate(R.layout.list_row_channel_show, parent);
        return new CustomViewHolder(view);     }

    @Override
    public final  void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj, boolean setbottomline) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        // obj must be a ProgrammeItem, and setbottomline is not read.
        final ProgrammeItem programmeItem = (ProgrammeItem) obj;

        // The 4:3 placeholder options from AppUtils apply while the image loads.
        ImageLoader.getInstance().displayImage(programmeItem.getImagefilepath(), customViewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);

        String status = programmeItem.getPlayingstatus();

        // Only the status "now", in any letter case, is shown as "Now Showing". Any other status,
        // for example "Next", is shown as received.
        if(status.equalsIgnoreCase("now")){
            status = "Now Showing";
        }
        customViewHolder.showStatus.setText(status);
        customViewHolder.showTitle.setText(programmeItem.getProgrammename());
        // Start and end times are shown in the form AppUtils.toHourMinute returns.
        customViewHolder.showStartTime.setText(AppUtils.toHourMinute(programmeItem.getStarttime()));
        customViewHolder.showEndtime.setText(AppUtils.toHourMinute(programmeItem.getEndtime()));
        customViewHolder.genre.setText(programmeItem.getGenrename());
        // A new listener is set on each bind, so a recycled holder opens this row's programme
        // rather than one from an earlier bind.
        customViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openProgramme(context, programmeItem.getProgramid(), null);
            }
        });
    }

    protected UpcomingProgrammeView(Context context) {
        super(context);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are null before that call.
     */
    protected class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.show_status)
        TextView showStatus;

        @BindView(R.id.show_title)
        TextView showTitle;

        @BindView(R.id.show_starttime)
        TextView showStartTime;

        @BindView(R.id.show_endtime)
        TextView showEndtime;

        @BindView(R.id.channel_genre)
        TextView genre;


        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }

}
