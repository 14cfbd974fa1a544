/*
 * Builds each page of the story's top media pager on demand. It inflates a page layout, shows the
 * play icon only for video entries, hides the zoom icon, attaches a click handler for that
 * position, and loads a thumbnail for the entry's id asynchronously.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.controls.CustomViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

final class ImagePageListener implements CustomViewPager.OnGetViewCalledListner {
    final NewsDetailView detailView;
    final ArrayList items;

    ImagePageListener(NewsDetailView detailView, ArrayList items) {
        this.detailView = detailView;
        this.items = items;
    }

    @Override
    public View onGetViewCalled(int position, ViewGroup container) {

        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // here.
        View imageView = detailView.inflater2.inflate(R.layout.news_detail_imageview, null, false);
        ImageView image_news_detail = (ImageView) imageView.findViewById(R.id.iv_newsdetail);
        ImageView image_video_icon = (ImageView) imageView.findViewById(R.id.iv_video_icon);
        ImageView imageZoom = (ImageView) imageView.findViewById(R.id.imageZoom);

        if ("video".equalsIgnoreCase(((StoryFeedItems.StoryFeedImageItems) items.get(position)).getTemplate())) {
            image_video_icon.setVisibility(View.VISIBLE);
        } else {
            image_video_icon.setVisibility(View.GONE);
        }

        imageZoom.setVisibility(View.GONE);

        image_news_detail.setOnClickListener(new ImageClickListener(detailView, items, position));

        // The entry's id fills the photo placeholder of the thumbnail address before the thumbnail
        // size is appended; images and videos use the same pattern.
        String url = "http://portal.example/thumb.cms?photoid=<photoid>"
                .replace("<photoid>", ((StoryFeedItems.StoryFeedImageItems) items.get(position)).getId());
        url = AppUtils.appendThumbSize(url);
        // Loads asynchronously and shows the placeholder options until the thumbnail arrives.
        ImageLoader.getInstance().displayImage(url, image_news_detail, AppUtils.placeholder4x3Options);

        return imageView;
    }
}
