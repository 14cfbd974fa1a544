/*
 * A RecyclerView adapter built on AdRecyclerAdapter that shows news items as thumbnail cards with
 * headlines and hands every other row to the parent class. getItemViewType marks a row as type 1
 * only when it is a NewsItem with an empty position value. onCreateViewHolder lets the parent
 * build a holder first and inflates the news card only when that returns null. onBindViewHolder
 * fills type 1 rows itself and passes the rest to the parent. The requested thumbnail size is
 * fixed at construction from the screen width.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class SpecialListItemView extends AdRecyclerAdapter
{
    /**
     * Fixed to true in the constructor; it gates both the headline text and the tap-to-open
     * handler in onBindViewHolder.
     */
    private final boolean                         showHeadlines;
    private ArrayList<NewsItem> newsItems;
    private final int                             screenWidth;
    private final int                             thumbnailHeight;

    public SpecialListItemView(Context context, ArrayList<NewsItem> arrayList) {
        super(context, arrayList);
        this.newsItems = arrayList;
        this.showHeadlines = true;
        this.screenWidth = new DeviceResourceManager(context).getScreenWidth();
        // Height is three quarters of the width using integer division: a width of 1080 gives 810,
        // and 1081 also gives 810 because 3243 / 4 truncates.
        this.thumbnailHeight = (3 * this.screenWidth) / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent gets the first chance to build a holder; the news card is inflated only when
        // it returns null, so type 1 rows rely on the parent returning null for that type.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        if (holder == null) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate
                    (R.layout.view_special_list_item, viewGroup, false);
            holder = new NewsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        // Type 1 matches getItemViewType below; any other type, including 300, is bound by the
        // parent.
        if (viewHolder.getItemViewType() == 1) {

            final NewsItem newsItem = this.newsItems.get(n);
            NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
            String thumbTemplate = "http://photos.example/thumb.cms?photoid=<photoid>";
            String imageUrl;
            // An all-digit image id is placed into the thumbnail template, so 4567 gives
            // ...photoid=4567. Anything else, such as a full URL, an empty value or null, is used
            // as it stands.
            if (!TextUtils.isEmpty(newsItem.getImageid()) && TextUtils.isDigitsOnly(newsItem.getImageid())) {
                imageUrl = thumbTemplate.replace("<photoid>", newsItem.getImageid());
            }
            else {
                imageUrl = newsItem.getImageid();
            }
            // With an empty URL the loader cancels any pending load and shows the placeholder.
            if (!TextUtils.isEmpty(imageUrl)) {
                // Non-empty URLs get the screen width and thumbnail height appended through
                // AppUtils.appendDimensions before loading.
                String sizedUrl = AppUtils.appendDimensions(imageUrl, this.screenWidth, this.thumbnailHeight);
                ImageLoader.getInstance().displayImage(sizedUrl, newsViewHolder.thumbnailView, AppUtils.placeholder3x4Options);
            }
            else {
                ImageLoader.getInstance().displayImage(imageUrl, newsViewHolder.thumbnailView, AppUtils.placeholder3x4Options);
            }
            if (this.showHeadlines) {
                newsViewHolder.headlineView.setText(newsItem.getHeadline());
            }
            else {
                newsViewHolder.headlineView.setVisibility(View.GONE);
            }
            if (this.showHeadlines) {
                // The listener captures this row's item, so a tap opens the detail for the item
                // bound at that time, by its id.
                newsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Navigator.openSpecialDetail(SpecialListItemView.this.context, newsItem.getId());
                    }
                });
            }
        }
        else {
            super.onBindViewHolder(viewHolder, n);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 needs both checks to pass; a NewsItem whose position value is non-empty, or any
        // other object, gets 300 and goes to the parent.
        return (this.items.get(position) instanceof NewsItem)
                && (TextUtils.isEmpty(((NewsItem) this.items.get(position)).getPosition())) ? 1 : 300;
    }

    private final class NewsViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView headlineView;
        private final ImageView thumbnailView;
        private final LinearLayout countsLayout;

        public NewsViewHolder(View view) {
            super(view);
            this.headlineView = (TextView) view.findViewById(R.id.tv_headline);
            this.thumbnailView = (ImageView) view.findViewById(R.id.iv_thumbnail);
            this.countsLayout = (LinearLayout) view.findViewById(R.id.ll_counts);
            // Every holder built here starts with the counts row hidden, and nothing in this
            // adapter shows it again.
            this.countsLayout.setVisibility(View.GONE);
        }
    }
}
