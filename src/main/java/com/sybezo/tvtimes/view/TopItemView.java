/*
 * Draws top-story cards for news items and photo galleries in a recycler list. onBindViewHolder
 * sets the headline and shows a photo count only for galleries with a count other than "0". It
 * loads a thumbnail by image id, falling back to the item id, with the height fixed at three
 * quarters of the screen width, and makes the whole card open the item through Navigator. The list
 * given to setCollection is passed along on each click.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.NewsItem;

import java.util.ArrayList;

public final class TopItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Whole list passed to Navigator.openItem together with the tapped item; it stays null until
     * setCollection is called.
     */
    private ArrayList<?> collection;
    /**
     * Written on every bind and read back as the image id fallback within that same bind, so it
     * holds the id of the most recently bound item.
     */
    private String itemId;
    private final int thumbnailHeight;

    public TopItemView(Context context) {
        super(context);
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 3 / 4 = 810.
        thumbnailHeight = new DeviceResourceManager(context).getScreenWidth() * 3 / 4;
    }

    public final void setCollection(ArrayList<?> data) {
        collection = data;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_photo_count)
        TextView photoCount;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.headline)
        TextView heading;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int itemType) {
        View view = super.inflate(R.layout.top_item_view, parent);
        super.bindView(view,parent,null);
        return new CustomViewHolder(view);
    }

    /**
     * data is expected to be a NewsItem or a GalleryPhotoItem. For any other type, the text and
     * thumbnail are left as they were and only the click listener is replaced. alwaysHideMargin is
     * not read.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object data, boolean alwaysHideMargin) {
        final CustomViewHolder viewHolder = (CustomViewHolder) holder;
        String id = null;
        if ((data instanceof NewsItem)) {
            NewsItem newsItem = null;

            try {
                newsItem = (NewsItem) data;
                this.itemId = newsItem.getId();

            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.heading.setText(newsItem.getHeadline());
            viewHolder.photoCount.setVisibility(View.GONE);
            // An item with no image id uses its own id as the photo id.
            if (newsItem.getImageid() == null) {
                id = this.itemId;

            } else {
                id = newsItem.getImageid();
            }
        } else if ((data instanceof GalleryPhotoItem)) {
            GalleryPhotoItem photoItem = null;
            try {
                photoItem = (GalleryPhotoItem) data;
                this.itemId = photoItem.getId();

            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.heading.setText(photoItem.getHeadline());
            String photoCount = photoItem.getPhotoCount();

            // A null or "0" count hides the label. "1" reads "1 photo", and any other value, for
            // example "12", reads "12 photos".
            if (photoCount != null && !TextUtils.equals(photoCount, "0")) {
                StringBuilder text = new StringBuilder();
                text.append(photoCount);
                text.append(TextUtils.equals(photoCount, "1") ? " photo" : " photos");
                viewHolder.photoCount.setText(text.toString());
                viewHolder.photoCount.setVisibility(View.VISIBLE);

            } else {
                viewHolder.photoCount.setVisibility(View.GONE);
            }
            if (photoItem.getImageid() == null) {
                id = this.itemId;

            } else {
                id = photoItem.getImageid();
            }
        }
        if (id != null) {
            // The id replaces the placeholder in the image URL template, and the image loader
            // fetches that URL into the thumbnail.
            id = "http://images.example/photo.cms?photoid=<photoid>".replace("<photoid>", id);
            ImageLoader.getInstance().displayImage(id, viewHolder.thumbnail);
            ViewGroup.LayoutParams layoutParams = viewHolder.thumbnail.getLayoutParams();
            // Height is forced to the precomputed 3:4 value, so every card has the same size
            // whether or not its image has loaded.
            layoutParams.height = thumbnailHeight;
            viewHolder.thumbnail.setLayoutParams(layoutParams);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View v) {
                // The context must be an Activity for this cast. The thumbnail is the shared
                // element for the transition, named by the grid_photo string.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, viewHolder.thumbnail, context.getString(R.string.grid_photo));

                // data must also be a BusinessObject for this cast to succeed.
                Navigator.openItem(context, (BusinessObject) data, collection, options);
            }
        });

    }
}
