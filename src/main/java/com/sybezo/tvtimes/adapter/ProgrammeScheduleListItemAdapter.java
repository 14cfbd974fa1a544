/*
 * Shows one flat list that mixes String day headings with programme entries, choosing the row kind
 * from each element's runtime type. Both row makers are built once in the constructor. The adapter
 * reads the caller's list directly, so the caller must notify it after changing that list.
 */
package com.sybezo.tvtimes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybezo.tvtimes.view.ScheduleHeadingAdapter;
import com.sybezo.tvtimes.view.ScheduleListItemView;

import java.util.ArrayList;

/**
 * A programme's schedule: each day heading (a String) followed by that day's showings
 * (ProgrammeItems). The rows are drawn by ScheduleHeadingAdapter and ScheduleListItemView.
 */
public class ProgrammeScheduleListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Object> items;
    private final ScheduleHeadingAdapter headingView;
    private final ScheduleListItemView programmeView;

    public ProgrammeScheduleListItemAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        headingView = new ScheduleHeadingAdapter(context);
        // The programme row maker gets the same list object, so both see the same elements.
        programmeView = new ScheduleListItemView(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a String, including null, counts as a showing (type 1).
        return items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? headingView.onCreateHolder(parent, viewType) : programmeView.onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // isLastItem is always false here, so neither row maker treats any row as the last
            // one.
            headingView.onBindViewHolder(holder, items.get(position), false);
        } else {
            programmeView.onBindViewHolder(holder, items.get(position), false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
