/*
 * Binds watchlist rows showing the start time, split into digits and an AM/PM label, along with
 * the title, an optional episode number and the channel. A tap on a row opens the programme
 * screen. The list library calls onCreateHolder to inflate and cache the row views, then
 * onBindViewHolder for each ProgrammeItem.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

public final class WatchlistAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    /**
     * Caches the text views of my_watchlist_list_item_row for reuse across binds.
     */
    private final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        final TextView timeText;
        final TextView amPmText;
        final TextView channelText;
        final TextView dateText;
        final TextView episodeText;
        final TextView titleText;

        public WatchlistViewHolder(View view) {
            super(view);

            this.timeText = (TextView) view.findViewById(R.id.tv_time);
            this.amPmText = (TextView) view.findViewById(R.id.tv_time_am_pm);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
            this.titleText = (TextView) view.findViewById(R.id.tv_programme_name);
            this.episodeText = (TextView) view.findViewById(R.id.tv_episode_no);
            this.channelText = (TextView) view.findViewById(R.id.tv_channel_name);
        }
    }

    public WatchlistAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override // com.melmenix.library.helpers.MultiListInterfaces.OnRecycleViewHolderListner
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = inflate(R.layout.my_watchlist_list_item_row, parent);
        bindView(root, parent, null);
        return new WatchlistViewHolder(root);
    }

    @Override // com.melmenix.library.helpers.MultiListInterfaces.OnRecycleViewHolderListner
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean payload) {
        WatchlistViewHolder viewHolder = (WatchlistViewHolder) holder;
        final ProgrammeItem programmeItem = (ProgrammeItem) item;
        // The AM/PM marker is stripped from the formatted time and shown through the string
        // resources instead. For example, "9:30 PM" becomes "9:30 " with the pm string in the
        // label. Any text without "AM" takes the PM branch.
        String timeText = AppUtils.isoToTimeText(programmeItem.getStarttime());
        if (timeText.contains("AM")) {
            timeText = timeText.replace("AM", "");
            viewHolder.amPmText.setText(this.context.getString(R.string.am));
        } else {
            timeText = timeText.replace("PM", "");
            viewHolder.amPmText.setText(this.context.getString(R.string.pm));
        }
        viewHolder.timeText.setText(timeText);
        viewHolder.titleText.setText(programmeItem.getProgrammename());
        // The episode line is only filled when an episode number exists, and cleared otherwise.
        if (!TextUtils.isEmpty(programmeItem.getEpisodenumber())) {
            viewHolder.episodeText.setText("Episode " + programmeItem.getEpisodenumber());
        } else {
            viewHolder.episodeText.setText("");
        }
        viewHolder.channelText.setText(programmeItem.getChanneldisplayname());
        // The whole row is the click target, and the listener is rebuilt on each bind so that it
        // captures the current item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(context, ProgrammeActivity.class);
                // The id is passed under the same "KEY_PROGRAMME_ID" key that the programme screen
                // is opened with elsewhere.
                intent.putExtra("KEY_PROGRAMME_ID", programmeItem.getProgramid());
                context.startActivity(intent);
            }
        });

    }
}
