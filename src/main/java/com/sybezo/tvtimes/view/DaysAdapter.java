/*
 * Shows a row of day numbers, each bound from an Integer, highlighting the one equal to the stored
 * selected day and reporting taps to a DaySelectListener. A tap updates the stored selection after
 * notifying the listener, but the colours change only when cells are bound again.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;

public final class DaysAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final DaySelectListener listener;

    /**
     * Day to highlight; it starts from the constructor argument and is replaced by the last tapped
     * day.
     */
    private int selectedDay;

    public DaysAdapter(Context context, int selectedDay,
                       DaySelectListener daySelectListener) {
        super(context);
        this.context3 = context;
        this.listener = daySelectListener;
        this.selectedDay = selectedDay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.view_hours_days_item, parent);
        bindView(v, parent, null);
        return new DayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object o, boolean shouldAd) {
        DayViewHolder viewHolder = (DayViewHolder) holder;
        // Items must be Integer; any other type fails this cast.
        final int day = (Integer) o;

        viewHolder.numberView.setText(String.valueOf(day));
        if (selectedDay == day) {
            viewHolder.numberView
                    .setBackgroundColor(ContextCompat.getColor(context3, R.color.colorPrimary));
        } else {
            viewHolder.numberView.setBackgroundColor(
                    ContextCompat.getColor(context3, R.color.background_color_black));

        }
        viewHolder.numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before selectedDay is updated, so during the callback this
                // adapter still holds the previous selection.
                listener.onDaySelected(day);
                selectedDay = day;
            }
        });
    }

    private final class DayViewHolder extends RecyclerView.ViewHolder {

        final TextView numberView;

        public DayViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
        }

    }

    public interface DaySelectListener {
        void onDaySelected(int day);
    }

}
