/*
 * Renders one reminder-offset row of an event alert list and, when the row is checked, an inline
 * horizontal picker for fine-tuning that offset. onCreateHolder inflates the row and wraps it in a
 * CustomViewHolder. onBindViewHolder sets the radio state, title colour and text from an
 * EventAlertItem, and builds the picker through populatePicker when the stored minutes reach at
 * least an hour. Both the row click and a pick in the picker report back through the
 * ReminderListener given to the constructor. populatePicker reassigns the shared adapter field on
 * each call.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.EventAlertItem;

import java.util.ArrayList;
import java.util.Locale;

public final class EventAlertItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final ReminderListener listener;
    /**
     * Upper bound of the hour picker. populatePicker also compares max against it to tell an hour
     * picker (23 values) from a day picker (6 values).
     */
    private final int maxHours = 23;

    public EventAlertItemView(Context context, ReminderListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    	View view = inflate(R.layout.view_event_alert_item, parent);
    	bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean presetViewVisible) {
        CustomViewHolder viewHolder = (CustomViewHolder) holder;
        final EventAlertItem item = (EventAlertItem) object;
        if (item.isChecked()) {
            viewHolder.toggleImage.setChecked(true);
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
            // The minutes choose the picker: 120 gives 120 / 60 = 2 selected in an hour picker of
            // 1..23, 2880 gives 2880 / 1440 = 2 selected in a day picker of 1..6, and anything
            // under 60, such as 30, hides the container.
            if (item.getMinutes() >= 60 && item.getMinutes() < 1440) {
                populatePicker(viewHolder, item.getMinutes() / 60, maxHours);
            } else if (item.getMinutes() >= 1440) {
                populatePicker(viewHolder, item.getMinutes() / 1440, 6);
            }else{
                viewHolder.mContainer.setVisibility(View.GONE);
            }
        } else {
            viewHolder.toggleImage.setChecked(false);
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            // Unchecked rows hide the container so that a picker left in a recycled holder is not
            // shown.
            viewHolder.mContainer.setVisibility(View.GONE);
        }

        viewHolder.title.setText(item.getTitle());

        // The click reports the item's stored minutes, not a value taken from the picker.
        viewHolder.eventAlertItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMinutesSelected(item.getMinutes());
            }
        });
    }

    // Fills the holder's container with a horizontal picker of the values 1..max
    private void populatePicker(final CustomViewHolder viewHolder, int selected, final int max) {
        RecycleMultiItemView recycleMultiItemView = new RecycleMultiItemView(context);
        recycleMultiItemView.isPullRefrshEnabled(false);
        // Replaces the shared adapter field, which the selection callback below notifies.
        adapter = new SingleItemRecycleAdapter();
        ArrayList<RecycleAdapterParams> recycleAdapterParams = new ArrayList<>();

        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            list.add(i + 1);
        }
        DaysAdapter daysAdapter = new DaysAdapter(context, selected, new DaysAdapter.DaySelectListener() {
            @Override
            public void onDaySelected(int item) {
                String days = "";
                int minutes = 0;
                boolean isHours = false;

                // max equals maxHours only for the hour picker, so a pick of 3 there yields "03 "
                // plus the hours-before text, 3 * 60 = 180 minutes and isHours true. In the day
                // picker a pick of 2 yields 2 * 1440 = 2880 minutes.
                if (max == maxHours) {
                    days = String.format(Locale.getDefault(), "%02d", item) + " " + getResources().getString(R.string.hours_before);
                    minutes = item * 60;
                    isHours = true;
                } else {
                    days = String.format(Locale.getDefault(), "%02d", item) + " " + getResources().getString(R.string.days_before);
                    minutes = item * 1440;

                }

                adapter.notifyDataSetChanged();
                listener.onReminderSet(days, minutes, isHours);

            }
        });


        recycleAdapterParams.add(new RecycleAdapterParams(list, daysAdapter));

        if (recycleAdapterParams.size() > 0) {
            adapter.setAdapterParams(recycleAdapterParams);
            recycleMultiItemView.setHorizontalAdapter(adapter);
        }

        // removeAllViews clears any picker a recycled holder still holds before the new one is
        // added.
        if (viewHolder.mContainer != null) {
            viewHolder.mContainer.setVisibility(View.VISIBLE);
            viewHolder.mContainer.removeAllViews();
            viewHolder.mContainer.addView(recycleMultiItemView.getPopulatedView());
        }
    }

    /**
     * onMinutesSelected receives a row's stored minutes when the row is clicked. onReminderSet
     * receives the picker's label, the offset in minutes and whether that offset is in hours.
     */
    public interface ReminderListener {
        void onReminderSet(String days, int minutes, boolean isHours);

        void onMinutesSelected(int mins);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        LinearLayout eventAlertItemLayout;
        @BindView
        TextView title;
        @BindView
        RadioButton toggleImage;
        @BindView
        LinearLayout mContainer;

        public CustomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private SingleItemRecycleAdapter adapter;
}
