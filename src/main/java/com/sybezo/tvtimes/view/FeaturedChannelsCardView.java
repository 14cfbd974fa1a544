/*
 * Adapter for a list of featured programmes that mixes cards rendered by the base
 * AdRecyclerAdapter with programme cards. getItemViewType maps the base type onto either 400 or
 * -1, and onCreateViewHolder inflates an ad card for 400 and a programme card otherwise.
 * onBindViewHolder hands items whose position text is non-empty to the base class. It fills
 * programme cards itself with channel, date, thumbnail and title, and wires a thumbnail tap to
 * open the item with a shared-element transition.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.holder.AdCardHolder;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class FeaturedChannelsCardView extends AdRecyclerAdapter {

    private final Context context;
    private final ArrayList<ProgrammeItem> programmes;

    public FeaturedChannelsCardView(Context context, ArrayList<ProgrammeItem> programmes) {
        super(context, programmes);
        this.context = context;
        this.programmes = programmes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only 400 selects the ad layout; every other type, including -1, gets a programme card.
        if(viewType==400){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_feature_channel, parent, false);
            return new AdCardHolder(view);

        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_programme_by_channel_view, parent, false);
            return new ProgrammeViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // Any base type other than -1 becomes 400: a base type of 0 gives 400, while -1 stays -1.
        return  viewType != -1 ? 400 : viewType;


    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProgrammeItem item = programmes.get(position);
        // Items with a non-empty position are bound by the base class. The rest are cast to
        // ProgrammeViewHolder, so such items need a view type other than 400 for the cast to
        // succeed.
        if(!TextUtils.isEmpty(item.getPosition()))
        super.onBindViewHolder(holder, position);
        else {
            final ProgrammeViewHolder programmeHolder = (ProgrammeViewHolder) holder;
            programmeHolder.itemChannelHeading.setText(item.getChanneldisplayname());

            // With no start time, the date line is cleared.
            if (!TextUtils.isEmpty(item.getStarttime())) {
                String formatted = AppUtils.toDayNDate(item.getStarttime()).getDay() + ", " + AppUtils.toTimeText(item.getStarttime());
                programmeHolder.itemTypeDate.setText(formatted);
            } else {
                programmeHolder.itemTypeDate.setText("");
            }

            ImageLoader.getInstance().displayImage(item.getImagefilepath(), programmeHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);
            programmeHolder.itemTitle.setText(item.getProgrammename());
            programmeHolder.itemChannelHeading.setText(item.getChanneldisplayname());

            programmeHolder.ivThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity for this cast to succeed. The thumbnail is
                    // the shared element under the transition name from R.string.grid_photo, and
                    // the inherited pendingItems is passed to Navigator together with the item.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, programmeHolder.ivThumbnail, context.getString(R.string.grid_photo));
                    Navigator.openItem(context, item, pendingItems, options);
                }
            });
        }

    }


    class ProgrammeViewHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView itemChannel;
        @BindView
        TextView itemChannelHeading;
        @BindView
        ImageView ivThumbnail;
        @BindView
        TextView itemTitle;
        @BindView
        TextView itemTypeDate;

        ProgrammeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
