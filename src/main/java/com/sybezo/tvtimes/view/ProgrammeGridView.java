/*
 * Adapter that shows ProgrammeItem data as grid cells. onCreateHolder inflates the grid layout and
 * wraps it in a CustomViewHolder, and onBindViewHolder fills that holder from one item: title,
 * display date, channel, reminder icon, thumbnail and two click listeners. Any exception thrown
 * while filling the cell is caught and passed to a_2.a, so one bad item leaves its cell partly
 * filled rather than stopping the list.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.d.a.b.g_2;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.utils.ProgrammeTimeUtils;
import com.sybezo.tvtimes.model.ProgrammeItem;

public class ProgrammeGridView extends RecyclerBaseAdapter implements MultiListInterfaces.OnRecycleViewHolderListner {

    final Context context;
    final String category;

    public ProgrammeGridView(Context context, String category) {
        super(context);
        this.context = context;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.gridview_programme;
        View view = super.inflateView(layout,parent);
        super.setupView(view, parent, null);
        // The holder gets this adapter as a back reference, and its constructor binds the views it
        // needs.
        return new ProgrammeGridView$CustomViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Object data, boolean lastItem) {
        // This cast sits outside the try, so a holder of another type throws past the catch below.
        ProgrammeGridView$CustomViewHolder customViewHolder = (ProgrammeGridView$CustomViewHolder) vh;

        try {

            // This cast is inside the try, so data that is not a ProgrammeItem is caught and
            // reported instead of thrown.
            final ProgrammeItem programmeItem = (ProgrammeItem) data;

            customViewHolder.itemTitle.setText(programmeItem.getProgrammename());
            customViewHolder.itemTypeDate.setText(ProgrammeTimeUtils.getDisplayDate(programmeItem.getStarttime()));
            customViewHolder.itemChannel.setText(programmeItem.getChannelname());
            // The reminder flag is a string. Only "1" turns the icon on, and null or any other
            // value turns it off; calling equals on the literal avoids a null dereference.
            if ("1".equals(programmeItem.getIsreminder())) {
                customViewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
            } else {
                customViewHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
            }

            g_2.a().a(programmeItem.getImagefilepath(), customViewHolder.ivThumbnail, ProgrammeTimeUtils.imageOptions);

            // Holders are reused for different items, so both listeners are built again on every
            // bind with the current item and replace the ones set before.
            customViewHolder.itemView.setOnClickListener(new GridItemClickListener(this, customViewHolder, programmeItem));

            customViewHolder.ivAlarm.setOnClickListener(new GridAlarmClickListener(this, programmeItem, customViewHolder));

        } catch (Exception e) {
            // Reaching here can leave some views showing values from the item this holder showed
            // before.
            com.a.a.a_2.a(e);
        }
    }
}
