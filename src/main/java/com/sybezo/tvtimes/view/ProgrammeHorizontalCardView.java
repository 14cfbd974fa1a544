/*
 * Horizontal card adapter over a list of ProgrammeItem that shares its rows with
 * AdRecyclerAdapter. The superclass is asked first to create and bind each holder. Only items
 * whose position field is empty are drawn here as programme cards. The category string decides
 * whether the alarm icon is hidden, and the alarm and thumbnail taps go to listeners that carry
 * the bound item.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b.g_2;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.utils.ProgrammeTimeUtils;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

class ProgrammeHorizontalCardView extends AdRecyclerAdapter {

    final Context context;
    private final String category;
    /**
     * This is the same list object given to the superclass, so an adapter position points to the
     * same entry in both classes.
     */
    private final ArrayList<ProgrammeItem> programmes;

    ProgrammeHorizontalCardView(Context context, String category, ArrayList<ProgrammeItem> programmes) {
        super(context, programmes);
        this.context = context;
        this.category = category;
        this.programmes = programmes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null result means the superclass did not make a holder for this view type, so a
        // programme card is inflated here. It uses parent for layout parameters but is not
        // attached, because RecyclerView attaches it.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if(null == holder) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_programme_horizontal, parent, false);
            return new ProgrammeHorizontalCardView$ProgrammeCardHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position indexes the whole list, including entries the superclass draws.
        final ProgrammeItem programmeItem = programmes.get(position);

        // A non-empty position field marks an entry drawn by the superclass. For a null or empty
        // value, isEmpty returns true and the entry is drawn as a card.
        if(!TextUtils.isEmpty(programmeItem.getPosition())) {

            super.onBindViewHolder(holder, position);

        } else {

            ProgrammeHorizontalCardView$ProgrammeCardHolder cardHolder = (ProgrammeHorizontalCardView$ProgrammeCardHolder)holder;
            // When the category equals the localised "now showing" label, the alarm icon is set to
            // GONE.
            if (TextUtils.equals(category, context.getString(R.string.lbl_now_showing))) {
                cardHolder.ivAlarm.setVisibility(View.GONE);
            }

            // The text is the parsed day, a comma and space, then the formatted time. An empty
            // start time clears the text, so a reused holder does not keep an earlier date.
            if(!TextUtils.isEmpty(programmeItem.getStarttime())) {
                String dateTime = ProgrammeTimeUtils.parseDate(programmeItem.getStarttime()).getDay() + ", " + ProgrammeTimeUtils.formatTime(programmeItem.getStarttime());
                cardHolder.itemTypeDate.setText(dateTime);
            } else {
                cardHolder.itemTypeDate.setText("");
            }
            // Only the string "1" shows the reminder as on, and any other value, including null,
            // shows it as off.
            if ("1".equals(programmeItem.getIsreminder())) {
                cardHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_on);
            } else {
                cardHolder.ivAlarm.setImageResource(R.drawable.ic_reminder_off);
            }

            // The listener is rebuilt on each bind, so it always refers to the item now shown in
            // this holder.
            cardHolder.ivAlarm.setOnClickListener(new CardAlarmClickListener(this, programmeItem, cardHolder));

            g_2.a().a(programmeItem.getImagefilepath(), cardHolder.ivThumbnail, ProgrammeTimeUtils.imageOptions);

            cardHolder.itemTitle.setText(programmeItem.getProgrammename());

            // Cards show the channel display name, while the grid cell uses getChannelname.
            cardHolder.itemChannel.setText(programmeItem.getChanneldisplayname());

            // Here only the thumbnail opens the item, whereas the grid adapter puts its listener
            // on the whole cell.
            cardHolder.ivThumbnail.setOnClickListener(new CardThumbnailClickListener(this, cardHolder, programmeItem));
        }
    }
}
