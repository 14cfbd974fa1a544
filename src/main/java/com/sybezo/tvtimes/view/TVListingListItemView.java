/*
 * Renders one row of the TV listing grid: a channel card followed by three programme slots, each
 * showing a start time and a name. onCreateHolder inflates the row layout and wraps it in a
 * CustomViewHolder, whose constructor binds the views and registers itself as click listener on
 * the card and the three slot layouts. onBindViewHolder fills the row from a ChannelItem, storing
 * the channel item as the card's tag and each programme id as a slot's tag. onClick reads those
 * tags back to open the channel, or a ProgrammeActivity for the tapped programme.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

final class TVListingListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public TVListingListItemView(Context context) {
        super(context);
        // Stored in the context field that the holder's click handler uses to navigate and start
        // activities.
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int itemType) {
        View view = super.inflate(R.layout.tv_listing_list_item_row, parent);
        super.bindView(view,parent,null);
        return new CustomViewHolder(view);
    }

    /**
     * obj must be a ChannelItems.ChannelItem, and setbottomline is not read. Holders are recycled,
     * so every view in the row is written on each call, including blanking empty slots; otherwise
     * text and tags from a previous channel would remain.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj, boolean setbottomline) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        final ChannelItems.ChannelItem channelItem = (ChannelItems.ChannelItem) obj;
        // The cast requires the card's parent in the row layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customViewHolder.channnelCardView.getLayoutParams();
        // getDimension returns the resource in pixels as a float, truncated here to int.
        layoutParams.width = (int)context.getResources().getDimension(R.dimen.cardview_channel_width);
        // Only the exact string "1" marks a favourite channel, which gets the primary dark
        // background. Any other value gets the default card colour.
        if(channelItem.getIschannelfavorite().equals("1")){
            customViewHolder.channnelCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }else {
            customViewHolder.channnelCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tv_listing_cardview_channel_bg_color));
        }

        customViewHolder.channelName.setText(channelItem.getChanneldisplayname());
        // The tag carries the whole ChannelItem to onClick, which opens the channel from it.
        customViewHolder.channnelCardView.setTag(channelItem);

        ArrayList<ProgrammeItem> programmeItems   = channelItem.getProgrammes();

        // Three consecutive programmes, starting at the channel's start position, fill the three
        // slots. A slot whose index runs past the list is blanked and its tag set to null, so a
        // tap on it does nothing. For example, with five programmes and start position 3, slots
        // one and two show programmes 3 and 4, and slot three is cleared.
        if(channelItem.getStartProgrammePosition() < programmeItems.size()) {
            customViewHolder.programmeTime1.setText(programmeItems.get(channelItem.getStartProgrammePosition()).getFormattedStartTime());
            customViewHolder.programmeName1.setText(programmeItems.get(channelItem.getStartProgrammePosition()).getProgrammename());
            // This programme id is the value onClick passes to ProgrammeActivity.
            customViewHolder.programmeLayout1.setTag(programmeItems.get(channelItem.getStartProgrammePosition()).getProgramid());
        }else{
            customViewHolder.programmeTime1.setText("");
            customViewHolder.programmeName1.setText("");
            customViewHolder.programmeLayout1.setTag(null);

        }

        if(channelItem.getStartProgrammePosition()+1 < programmeItems.size()) {
            customViewHolder.programmeTime2.setText(programmeItems.get(channelItem.getStartProgrammePosition() + 1).getFormattedStartTime());
            customViewHolder.programmeName2.setText(programmeItems.get(channelItem.getStartProgrammePosition() + 1).getProgrammename());
            customViewHolder.programmeLayout2.setTag(programmeItems.get(channelItem.getStartProgrammePosition() + 1).getProgramid());
        }else{
            customViewHolder.programmeTime2.setText("");
            customViewHolder.programmeName2.setText("");
            customViewHolder.programmeLayout2.setTag(null);

        }


        if(channelItem.getStartProgrammePosition()+2 < programmeItems.size()) {
            customViewHolder.programmeTime3.setText(programmeItems.get(channelItem.getStartProgrammePosition() + 2).getFormattedStartTime());
            customViewHolder.programmeName3.setText(programmeItems.get(channelItem.getStartProgrammePosition() + 2).getProgrammename());
            customViewHolder.programmeLayout3.setTag(programmeItems.get(channelItem.getStartProgrammePosition() + 2).getProgramid());
        }else {
            customViewHolder.programmeTime3.setText("");
            customViewHolder.programmeName3.setText("");
            customViewHolder.programmeLayout3.setTag(null);
        }

    }

    /**
     * Holds the row's views and handles taps on the card and the slots. As an inner class it
     * reaches the outer view's context in onClick.
     */
    protected class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_programme_time_1)
        TextView programmeTime1;

        @BindView(R.id.tv_programme_time_2)
        TextView programmeTime2;

        @BindView(R.id.tv_programme_time_3)
        TextView programmeTime3;

        @BindView(R.id.tv_programme_name_1)
        TextView programmeName1;

        @BindView(R.id.tv_programme_name_2)
        TextView programmeName2;

        @BindView(R.id.tv_programme_name_3)
        TextView programmeName3;

        @BindView(R.id.tv_channel_name)
        TextView channelName;

        @BindView(R.id.cv_channel)
        CardView channnelCardView;

        @BindView(R.id.ll_programme_1)
        LinearLayout programmeLayout1;

        @BindView(R.id.ll_programme_2)
        LinearLayout programmeLayout2;

        @BindView(R.id.ll_programme_3)
        LinearLayout programmeLayout3;

        public CustomViewHolder(View view) {
            super(view);
            // Binding must come first, because the fields stay null until ButterKnife.bind fills
            // them and the listener registrations below would fail.
            ButterKnife.bind(this, view);
            channnelCardView.setOnClickListener(this);
            programmeLayout1.setOnClickListener(this);
            programmeLayout2.setOnClickListener(this);
            programmeLayout3.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Views are told apart by id, so this one listener serves all four clickable views.
            switch (v.getId()){
                case R.id.cv_channel:
                    // A card whose tag is missing or is not a ChannelItem is ignored.
                    if(v.getTag() == null || !(v.getTag() instanceof ChannelItems.ChannelItem)){
                        return;
                    }
                    ChannelItems.ChannelItem channelItem = (ChannelItems.ChannelItem) v.getTag();
                    Navigator.openChannel(context, channelItem);
                    break;

                case R.id.ll_programme_1:
                case R.id.ll_programme_2:
                case R.id.ll_programme_3:
                    // Slot tags are either a programme id or null for an empty slot; null means
                    // nothing is opened.
                    String programmeId = (String)v.getTag();
                    if(programmeId == null){
                        return;
                    }
                    Intent programmeActivityIntent= new Intent(context,ProgrammeActivity.class);
                    // ProgrammeActivity receives the id under the KEY_PROGRAMME_ID extra.
                    programmeActivityIntent.putExtra("KEY_PROGRAMME_ID",programmeId);
                    context.startActivity(programmeActivityIntent);
                    break;
            }
        }

    }
}
