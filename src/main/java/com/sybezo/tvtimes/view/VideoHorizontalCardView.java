/*
 * Adapter for a horizontal strip of video cards that passes its list to AdRecyclerAdapter as well.
 * getItemViewType marks a non-null item whose position text is empty as type 1 and every other
 * item as 200. onCreateViewHolder lets the parent class try first and inflates
 * video_horizontal_view only when the parent returns null. Type-1 rows get a thumbnail, a title
 * and a click that calls Navigator.playVideo, and the parent class binds all other rows.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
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
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

final class VideoHorizontalCardView extends AdRecyclerAdapter {
    private final String logTag = getClass().getSimpleName();
    private final Context context;
    private final ArrayList<GalleryVideoItem> items;
    private final int imageWidth;
    private final int imageHeight;

    VideoHorizontalCardView(Context context, ArrayList<GalleryVideoItem> items) {
        super(context, items);
        this.context = context;
        this.items = items;
        // Pixel sizes are read once here and appended to each thumbnail URL.
        this.imageWidth = this.context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_width);
        this.imageHeight = this.context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_height);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the parent returns null, a video card is inflated instead. attachToRoot is false
        // because RecyclerView attaches the holder's view itself.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if(viewHolder == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_horizontal_view, parent, false);
            viewHolder = new VideoHorizontalCardView.VideoCardHolder(view);
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == 1) {
            final GalleryVideoItem video = this.items.get(position);
            VideoCardHolder vHolder = (VideoCardHolder) holder;
            String imgUrl = "";
            // An image id takes precedence: it fills the thumb URL template, and
            // AppUtils.appendDimensions adds the width and height read in the constructor.
            // Otherwise the thumbnail URL is used as it is, and when neither is present an empty
            // string is passed to the image loader.
            if (video.getImageid() != null) {
                StringBuilder url = new StringBuilder("http://timesofindia.indiatimes.com/thumb.cms?photoid=<photoid>");
                url = new StringBuilder(url.toString().replace("<photoid>", video.getImageid() == null ? video.getId() : video.getImageid()));
                url = new StringBuilder(AppUtils.appendDimensions(url.toString(), this.imageWidth, this.imageHeight));
                imgUrl = url.toString();
            } else if (video.getThumbnailurl() != null) {
                imgUrl = video.getThumbnailurl();
            }

            ImageLoader.getInstance().displayImage(imgUrl, vHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);
            // The title is set in both branches so a recycled card never keeps an earlier one.
            if (video.getHeadline() != null) {
                vHolder.itemTitle.setText(video.getHeadline());
            } else {
                vHolder.itemTitle.setText("");
            }

            // The listener is replaced on each bind and captures this row's video, so a tap plays
            // the item now shown.
            vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Navigator.playVideo(context, video.getId(), video.getPlayurl(), video.getHeadline());
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // TextUtils.isEmpty treats null as empty, so an item whose position is null or "" is type
        // 1. A position of "3", or a null item, gives 200.
        return this.items.get(position) != null && TextUtils.isEmpty(this.items.get(position).getPosition())?1:200;
    }

    class VideoCardHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView itemTitle;
        @BindView
        ImageView ivThumbnail;

        private VideoCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
