/*
 * Renders the numbered rows of a story's item list. The constructor keeps the full item list and
 * sizes images from the screen width. onCreateHolder picks a photo story or listicle row layout
 * from sectionType. onBindViewHolder fills a row from a showcase head item, a NewsItem or a
 * StoryFeedItem, loading thumbnails through the universal ImageLoader. Serials come from each
 * item's position in that full list, not from the row position.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class StoryListAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * The full list the serials are counted in. Rows may be bound from a sub-range of it, such as
     * the photo story rows that skip the first head item.
     */
    private final ArrayList<?> items;
    private final String sectionType;
    private final int imageHeight;
    private final int screenWidth;

    public StoryListAdapter(final Context context, final ArrayList<?> items, final String sectionType) {
        super(context);
        this.sectionType = sectionType;
        this.items = items;
        this.screenWidth = new DeviceResourceManager(context).getScreenWidth();
        // Images keep a 4:3 ratio. A 1080 px wide screen gives 1080 * 3 / 4 = 810 px, with integer
        // division rounding down.
        this.imageHeight = this.screenWidth * 3 / 4;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, final int type) {
        View view;
        // Only "photostory", in any letter case, selects the photo story row; every other value
        // gets the listicle row.
        if(sectionType.equalsIgnoreCase("photostory")) {
            view = super.inflate(R.layout.photo_story_list_item_view, viewGroup);
        } else {
            view = super.inflate(R.layout.listicle_item_view, viewGroup);
        }
        super.bindView(view, viewGroup, null);
        return new StoryItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object o, boolean selected) {
        final StoryItemHolder itemHolder = (StoryItemHolder)viewHolder;
        // Head item rows set title, caption and thumbnail but no serial.
        if (o instanceof ShowCaseItems.HeadItem) {
            final ShowCaseItems.HeadItem headItem = (ShowCaseItems.HeadItem)o;
            if (headItem.getHeadLine() != null) {
                itemHolder.title.setText(headItem.getHeadLine());
            }
            if (TextUtils.isEmpty(headItem.getMediaCaption())) {
                itemHolder.caption.setVisibility(View.GONE);
            } else {
                itemHolder.caption.setVisibility(View.VISIBLE);
                // The media caption is rendered as HTML through Html.fromHtml.
                itemHolder.caption.setText(Html.fromHtml(headItem.getMediaCaption()));
            }
            if (headItem.getId() != null) {
                // The head item id fills the photo id placeholder, and AppUtils.appendScreenSize
                // adds the size before the image is requested.
                String s = "http://media.example/thumb.cms?photoid=<photoid>";
                String imageid;
                imageid = headItem.getId();
                s = AppUtils.appendScreenSize(this.context, s.replace("<photoid>", imageid));
                ImageLoader.getInstance().displayImage(s, itemHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
            }
        } else if (o instanceof NewsItem) {
            final NewsItem item = (NewsItem) o;
            itemHolder.caption.setText(item.getDescription());
            itemHolder.title.setText(item.getHeadline());
            // indexOf compares with equals and scans the whole list on each bind. Indexes below 9
            // get a leading zero, so index 0 reads "01", 8 reads "09" and 9 reads "10". An item
            // not found gives -1 and reads "00".
            int index = items.indexOf(item);
            String serial = String.valueOf(index + 1);
            if (index < 9) {
                serial = "0" + (index + 1);
            }
            itemHolder.serial.setText(serial);
            if (item.getImageid() != null) {
                String thumbUrl = "http://media.example/thumb.cms?photoid=<photoid>";
                String imageId;
                imageId = item.getImageid();
                thumbUrl = AppUtils.appendScreenSize(this.context, thumbUrl.replace("<photoid>", imageId));
                ImageLoader.getInstance().displayImage(thumbUrl, itemHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
            }
        } else if (o instanceof StoryFeedItems.StoryFeedItem) {
            final StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem)o;
            if (TextUtils.isEmpty(storyFeedItem.getDesc())) {
                itemHolder.caption.setVisibility(View.GONE);
            } else {
                itemHolder.caption.setVisibility(View.VISIBLE);
                itemHolder.caption.setText(storyFeedItem.getDesc());
            }
            // Same zero-padded serial as for news items.
            final int index = items.indexOf(storyFeedItem);
            String serial = String.valueOf(index + 1);
            if (index < 9) {
                serial = "0" + (index + 1);
            }
            if (TextUtils.isEmpty(storyFeedItem.getHeadline())) {
                itemHolder.title.setVisibility(View.GONE);
            } else {
                itemHolder.title.setVisibility(View.VISIBLE);
                itemHolder.title.setText(storyFeedItem.getHeadline());
            }
            itemHolder.serial.setText(serial);
            if (storyFeedItem.getImageid() != null) {
                // Feed item thumbnails are requested at the full screen width and the 3/4 height
                // computed in the constructor.
                final String appendDimensions = AppUtils.appendDimensions(AppUtils.buildThumbUrl(storyFeedItem.getImageid()), this.screenWidth, this.imageHeight);
                ImageLoader.getInstance().displayImage(appendDimensions, itemHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
            }
        }
    }

    /**
     * Holds the row's thumbnail, title, caption and serial views, looked up once per created row.
     */
    private final class StoryItemHolder extends RecyclerView.ViewHolder {
        private final TextView caption;
        private final TextView serial;
        private final ImageView thumbnail;
        private final TextView title;

        public StoryItemHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
            this.title = (TextView)itemView.findViewById(R.id.title);
            this.caption = (TextView)itemView.findViewById(R.id.item_caption);
            this.serial = (TextView)itemView.findViewById(R.id.serial);
        }
    }
}
