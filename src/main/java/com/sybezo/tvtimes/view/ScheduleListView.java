/*
 * Builds a channel's schedule view. Each programme's showings are expanded into separate
 * ProgrammeItem copies and grouped by day in first-seen order. The groups are then flattened into
 * one list in which each day heading string is followed by that day's items. That mixed list feeds
 * ProgrammeScheduleListItemAdapter in a vertical RecyclerView, with the first item under the first
 * heading marked open. The channel id and image path given at construction are stamped onto every
 * copy.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.ProgrammeScheduleListItemAdapter;
import com.sybezo.tvtimes.model.DayNDate;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ScheduleWithReminderItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ScheduleListView extends BaseTvView {
    private final String imagePath;
    private final ArrayList<ProgrammeItem> programmes;
    private final String channelId;

    public ScheduleListView(Context context, ArrayList<ProgrammeItem> programmes, String channelId, String imagePath) {
        super(context);
        this.context3 = context;
        this.programmes = programmes;
        this.channelId = channelId;
        this.imagePath = imagePath;
    }

    public View createScheduleView(ViewGroup container) {
        View view = super.inflate(R.layout.layout_progress_recyler, container);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyler_view);
        pb.setVisibility(View.VISIBLE);
        // An insertion-ordered map keyed by day text, so days appear in the order their first
        // showing is met, not sorted.
        LinkedHashMap<String,ArrayList<ProgrammeItem>> cal = new LinkedHashMap<>();

        for(ProgrammeItem prgmm : programmes) {
            // Each showing becomes its own row. Programme-level fields are copied from the parent,
            // while start time, reminder flag and reminder id come from the showing.
            for(ScheduleWithReminderItems.ScheduleWithReminderItem reminderItem : prgmm.getSchedulewithreminders().
                    getSchedulewithreminder()){
                DayNDate date = AppUtils.toDayNDate(reminderItem.getStarttime());
                // A day's list is created at its first showing, so every list holds at least one
                // item, which the heading step relies on.
                if(!cal.containsKey(date.getDay())) {
                    cal.put(date.getDay(), new ArrayList<ProgrammeItem>());
                }

                ProgrammeItem item = new ProgrammeItem();
                item.setProgramid(prgmm.getProgramid());
                item.setProgrammename(prgmm.getProgrammename());
                item.setEpisodenumber(prgmm.getEpisodenumber());
                item.setEpisodedescription(prgmm.getEpisodedescription());
                item.setEpisodename(prgmm.getEpisodename());
                item.setLanguagename(prgmm.getLanguagename());
                item.setLanguageid(prgmm.getLanguageid());
                item.setStarttime(reminderItem.getStarttime());
                item.setIsreminder(reminderItem.getIsreminder());
                item.setReminderid(reminderItem.getReminderid());
                item.setChannelid(channelId);
                item.setImagefilepath(imagePath);

                cal.get(date.getDay()).add(item);
            }
        }

        String[] parents = (String[]) cal.keySet().toArray(new String[cal.size()]);

        ArrayList<Object> allDates = new ArrayList<>();
        for (String parent : parents) {
            // The heading is the day key, a comma, then the month-day text of that day's first
            // showing. Items follow their heading, so index 0 is always a heading.
            allDates.add(parent+ ", "+ AppUtils.toMonthDay(cal.get(parent).get(0).getStarttime()));
            allDates.addAll(cal.get(parent));
        }

        // Index 1 is the first showing of the first day. With no showings at all the index is out
        // of range, and the exception is caught and printed, leaving nothing open.
        try{
            // Expand the first programme under the first day heading
            ((ProgrammeItem)allDates.get(1)).setOpen(true);
        }catch(Exception e){e.printStackTrace();}

        recyclerView.setAdapter(new ProgrammeScheduleListItemAdapter(context3, allDates));
        recyclerView.setLayoutManager(new LinearLayoutManager(context3));
        pb.setVisibility(View.GONE);
        return view;
    }


}
