/*
 * Renders one list row that holds an optional heading and a horizontal strip of videos. The
 * heading text and the video list come from the constructor, not from the item passed to
 * onBindViewHolder. Each bind formats the heading, or hides it when it is empty. It then attaches
 * a new VideoHorizontalCardView adapter over the same videos, with a horizontal
 * LinearLayoutManager.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class VideoHorizontalView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final String headingText;
    private final ArrayList<GalleryVideoItem> videos;


    public VideoHorizontalView(Context context, String headingText, ArrayList<GalleryVideoItem> videos) {
        super(context);
        this.headingText = headingText;
        this.videos = videos;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.heading_horizontal_recycler, parent);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, final boolean isOnclickListnerEnable) {
        CustomViewHolder viewHolder = (CustomViewHolder) holder;


        // Visibility is set in both branches because the holder may be reused after an earlier
        // bind.
        if (TextUtils.isEmpty(headingText)) {
            viewHolder.heading.setVisibility(View.GONE);
        } else {
            viewHolder.heading.setVisibility(View.VISIBLE);
            viewHolder.heading.setText(AppUtils.formatHeading(context, headingText));
        }

        // A fresh adapter and layout manager are created on every bind, and they replace whatever
        // the nested list held before.
        VideoHorizontalCardView adapter = new VideoHorizontalCardView(context, videos);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // Fixed size tells RecyclerView that changes in the adapter do not alter its own size, so
        // it can skip a full relayout.
        viewHolder.recyclerView.setHasFixedSize(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.recyclerView.setAdapter(adapter);
    }

    protected class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView heading;

        @BindView
        RecyclerView recyclerView;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
