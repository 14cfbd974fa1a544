/*
 * Builds and fills the rows of a programme schedule list. Each row shows the start time with a
 * separate AM/PM label, the title, the episode and a reminder icon, and can expand to show a
 * synopsis. onCreateHolder inflates a row and wraps it in a holder with bound views.
 * onBindViewHolder fills the holder from a ProgrammeItem and attaches the click handlers. At most
 * one row is expanded at a time: expandedPosition remembers its index in items, and expandedHolder
 * remembers its holder, so that opening another row collapses the previous one. Reminder clicks go
 * through ReminderManager and redraw the icon from the callback.
 */
package com.sybezo.tvtimes.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class ScheduleListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Index in items of the expanded row, or -1 when none is expanded. Starting at 0 means the
     * first item shows its synopsis open when first bound.
     */
    private int expandedPosition = 0;
    /**
     * Used only through indexOf to turn a bound data object into its position. Because indexOf
     * compares with equals, duplicate equal items all map to the first one's index.
     */
    private final ArrayList<?> items;
    /**
     * The holder whose synopsis is currently shown. It is kept so that expanding another row can
     * collapse this one first.
     */
    private CustomViewHolder expandedHolder;

    public ScheduleListItemView(Context context3, ArrayList<?> items) {
        super(context3);
        this.context3 = context3;
        this.items = items;
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateHolder(ViewGroup viewRoot, int viewType) {
        View view = super.inflate(R.layout.schedule_list_item_row, viewRoot);

        super.bindView(view, viewRoot, null);

        // The holder binds its own view fields in its constructor, so they are ready before
        // onBindViewHolder runs.
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object data, boolean showShadow) {
        final CustomViewHolder customHolder = (CustomViewHolder) holder;
        final ProgrammeItem item = (ProgrammeItem) data;

        String itemtime = AppUtils.toTimeText(item.getStarttime());
        String displayTime;

        // Any text without "AM" is treated as PM. For example, "9:30 AM" displays as "9:30 " with
        // the AM label, and "7:00 PM" displays as "7:00 " with the PM label.
        if (itemtime.contains("AM")) {
            displayTime = itemtime.replace("AM", "");
            customHolder.ampm.setText(context3.getString(R.string.am));
        } else {
            displayTime = itemtime.replace("PM", "");
            customHolder.ampm.setText(context3.getString(R.string.pm));
        }
        customHolder.time.setText(displayTime);
        if (!TextUtils.isEmpty(item.getEpisodedescription())) {
            customHolder.description.setText(item.getEpisodedescription());
        } else {
            customHolder.description.setText(context3.getString(R.string.no_synopsis_available));
        }
        ImageView alarm = customHolder.alarm;
        // The reminder flag is on only for "1", compared without case, and a null flag shows the
        // off icon.
        if (item.getIsreminder() != null && item.getIsreminder().equalsIgnoreCase("1")) {
            alarm.setImageResource(R.drawable.ic_reminder_on);
        } else {
            alarm.setImageResource(R.drawable.ic_reminder_off);
        }
        // Holders are reused for other rows, so each bind first resets to the collapsed look.
        // Otherwise a recycled holder would keep the previous row's open synopsis.
        customHolder.layoutDescription.setVisibility(View.GONE);
        customHolder.layoutParent.setBackgroundColor(Color.TRANSPARENT);
        customHolder.title.setText(item.getProgrammename());
        if (!TextUtils.isEmpty(item.getEpisodenumber())) {
            customHolder.episode.setText("Episode " + item.getEpisodenumber());
        } else {
            customHolder.episode.setText("");
        }

        // This re-opens the remembered row when it scrolls back into view. For example, with
        // expandedPosition 3, only the item at index 3 expands, and any other expanded holder is
        // collapsed by expandDescription.
        if (expandedPosition >= 0) {
            if (items.indexOf(data) == expandedPosition) {
                expandDescription(customHolder);
            }
        }

        customHolder.openDescription.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                expandDescription(customHolder);
                // The index is recorded after expanding so that later binds of this item reopen
                // it.
                expandedPosition = items.indexOf(data);
            }
        });

        customHolder.closeDescription.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Clearing both fields means no later bind re-expands this row and no later expand
                // tries to collapse this holder.
                expandedPosition = -1;
                expandedHolder = null;
                LayoutTransition layoutTransition = new LayoutTransition();
                // The CHANGING transition type can only be enabled on API 16 and above. Below
                // that, the transition keeps its default types.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
                }
                customHolder.layoutParent.setLayoutTransition(layoutTransition);
                customHolder.layoutParent.setBackgroundColor(Color.TRANSPARENT);
                customHolder.layoutDescription.setVisibility(View.GONE);
            }
        });

        customHolder.gotoProgramme.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openProgramme(context3, item.getProgramid(), null);
            }
        });

        customHolder.alarm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Tracking runs before the toggle, so it reports the reminder flag as it was
                // before the click.
                AppUtils.trackAlertToggle(context3, item.getIsreminder(), item.getProgrammename(), "Channel");
                ReminderManager.getInstance().
                        toggleReminder(context3, item, new ReminderManager.ResultCallback() {
                            @Override public void onSuccess(BusinessObject businessObject) {
                                // The icon follows the item's flag as read when the callback runs.
                                // This check is case-sensitive, unlike the one used when binding.
                                if (item.getIsreminder().equals("1")) {
                                    customHolder.alarm.setImageResource(R.drawable.ic_reminder_on);
                                } else {
                                    customHolder.alarm.setImageResource(R.drawable.ic_reminder_off);
                                }
                            }

                            @Override public void onFailure() {
                                AppUtils.showToast(context3, context3.getResources().getString(R.string.toast_error_something_went_wrong));
                            }
                        });
            }
        });
    }

    /**
     * Collapses the previously expanded holder, if any, before opening this one. It does not
     * change expandedPosition, so callers set that themselves.
     */
    private void expandDescription(CustomViewHolder customHolder) {
        if (expandedHolder != null) {
            expandedHolder.layoutDescription.setVisibility(View.GONE);
            expandedHolder.layoutParent.setBackgroundColor(Color.TRANSPARENT);
        }
        expandedHolder = customHolder;
        customHolder.layoutDescription.setVisibility(View.VISIBLE);
        customHolder.layoutParent.setBackgroundColor(ContextCompat.getColor(context3, R.color.schedule_background));
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife when it is constructed.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_time)
        TextView time;

        @BindView(R.id.item_time_am)
        TextView ampm;

        @BindView(R.id.tv_programme_details)
        TextView gotoProgramme;

        @BindView(R.id.tv_description)
        TextView description;

        @BindView(R.id.item_episode)
        TextView episode;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.item_alarm)
        ImageView alarm;

        @BindView(R.id.close_description)
        ImageView closeDescription;

        @BindView(R.id.layout_parent)
        RelativeLayout layoutParent;

        @BindView(R.id.layout_description)
        RelativeLayout layoutDescription;

        @BindView(R.id.layout_item)
        LinearLayout openDescription;


        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
