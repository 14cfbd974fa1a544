/*
 * Builds one gallery tile view for a single business object, either as a "special" tile with a
 * thumbnail and four counts or as a standard top-gallery tile. Calling inflate creates the view
 * and binds headline, photo count and a full-width 4:3 thumbnail according to the object's runtime
 * type. Non-special tiles also get a click listener. Story-feed and showcase objects open
 * ShowCaseActivity with a one-element HeadItem list. Other types go through Navigator with the
 * list given to setCollection and a shared-element transition on the thumbnail. Every non-special
 * click also sends an analytics event built from the screen name mapped from the item's template.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.basemodels.BusinessObject;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.ShowCaseItems.ShowCaseItem;
import com.sybezo.tvtimes.model.StoryFeedItems.StoryFeedItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Each instance wraps one item, and every call to inflate builds a fresh view and stores it in
 * itemView, replacing the previous one.
 */
public final class GalleryAdapter extends com.sybezo.tvtimes.view.BaseTvView {

    final BusinessObject item;
    /**
     * Computed once per instance after the superclass constructor has run, so it can read the
     * inherited context. A 1080 px wide screen gives 1080 * 3 / 4 = 810 px, a 4:3 box across the
     * full width.
     */
    private final int thumbnailHeight = new DeviceResourceManager(context).getScreenWidth() * 3 / 4;
    /**
     * Fixed at construction; when true, inflate uses the special layout and needs item to be a
     * NewsItem.
     */
    private final boolean special;
    private View itemView;
    private String itemId;
    /**
     * Handed to Navigator.openItem when a non-story, non-showcase tile is clicked; it stays null
     * until setCollection is called.
     */
    ArrayList<?> collection;

    public GalleryAdapter(Context context, BusinessObject item, boolean special) {
        super(context);
        this.item = item;
        this.special = special;
    }

    public void setCollection(ArrayList<?> collection) {
        this.collection = collection;
    }

    @Override
    public View inflate(int layoutId, ViewGroup parent) {
        // Final because the click listeners capture it, so every type branch below must assign it
        // exactly once, even if only to an empty string.
        final String template;
        String imageId = null;
        // The layout is picked by the special flag.
        if (special) {
            itemView = super.inflate(R.layout.view_special_list_item, parent);
            itemView.setPadding(0, 0, 0, 0);
            // The cast is not guarded, so in special mode an item of any other type throws
            // ClassCastException here.
            NewsItem newsItem = (NewsItem) item;
            SpecialItemViewHolder holder = new SpecialItemViewHolder(itemView);
            String imageUrl;
            // An all-digit image id is treated as a photo id and substituted into the photo URL,
            // for example "4821" replaces <photoid>. Any other non-empty value is used as a
            // complete URL. The emptiness test comes first because isDigitsOnly returns true for
            // an empty string.
            if (!TextUtils.isEmpty(newsItem.getImageid())
                    && TextUtils.isDigitsOnly(newsItem.getImageid()))
                imageUrl = "http://media.example/photo.cms?photoid=<photoid>"
                        .replace("<photoid>", newsItem.getImageid());
            else
                imageUrl = newsItem.getImageid();
            // With a null or empty image value nothing is loaded and the thumbnail keeps its
            // layout height.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance()
                        .displayImage(imageUrl,
                                holder.thumbnail,
                                AppUtils
                                        .placeholder4x3Options);
                // The height is forced to thumbnailHeight so the image fills a 4:3 box whatever
                // the layout declares.
                ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
                params.height = thumbnailHeight;
                holder.thumbnail.setLayoutParams(params);
            }
            // Special tiles show only the image and the counts, never a headline.
            holder.headline.setVisibility(View.GONE);
            // Without a count object the four count views keep the text from the layout.
            if (newsItem.getCount() != null) {
                holder.articleCount.setText(newsItem
                        .getCount().getArticleCount());
                holder.videoCount.setText(newsItem
                        .getCount().getVideoCount());
                holder.photoCount.setText(newsItem
                        .getCount().getPhotoCount());
                holder.commentCount.setText(newsItem
                        .getCount().getCommentsCount());
            }
            // Special tiles get no click listener in this method.
            return itemView;
        } else {
            // Bind data to views
            itemView = super.inflate(R.layout.top_gallery_view, parent);
            final TextView headline = (TextView) itemView.findViewById(R.id.headline);
            final TextView photoCountText = (TextView) itemView.findViewById(R.id.tv_photo_count);
            final ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);

            // Check for type of objects and bind corresponding data
            if (item instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) item;
                // The id is kept as the fallback image id for an item with no image id of its own.
                itemId = newsItem.getId();
                headline.setText(newsItem.getHeadline());
                photoCountText.setVisibility(View.GONE);
                imageId = newsItem.getImageid() != null ? newsItem.getImageid() : itemId;
                template = ((NewsItem) item).getTemplate();
            } else if (item instanceof StoryFeedItem) {
                StoryFeedItem storyFeedItem = (StoryFeedItem) item;
                itemId = storyFeedItem.getId();
                // Story-feed tiles show only the image, but the headline is still read on click
                // for the extras and the analytics label.
                headline.setVisibility(View.GONE);
                photoCountText.setVisibility(View.GONE);
                imageId = storyFeedItem.getImageid() != null ? storyFeedItem.getImageid() : itemId;
                template = ((StoryFeedItem) item).getTemplate();
            } else if (item instanceof GalleryPhotoItem) {
                GalleryPhotoItem photoItem = null;
                try {
                    photoItem = (GalleryPhotoItem) item;
                    itemId = photoItem.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headline.setText(photoItem.getHeadline());
                imageId = photoItem.getImageid() != null ? photoItem.getImageid() : itemId;
                String photoCount = photoItem.getPhotoCount();
                // Null and "0" hide the label, "1" gives "1 photo" and any other value such as
                // "12" gives "12 photos". The values are compared as strings, so "01" would read
                // "01 photos".
                if (photoCount != null && !TextUtils.equals(photoCount, "0")) {
                    photoCountText.setText(photoCount
                            + (TextUtils.equals(photoCount, "1") ? " photo" : " photos"));
                    photoCountText.setVisibility(View.VISIBLE);
                } else {
                    photoCountText.setVisibility(View.GONE);
                }
                template = ((GalleryPhotoItem) item).getTemplate();
            } else if (item instanceof ShowCaseItem) {
                // A showcase item uses its own id as the image id; its headline and photo-count
                // views keep their layout state.
                ShowCaseItem showCaseItem = (ShowCaseItem) item;
                if (showCaseItem.getId() != null) {
                    imageId = showCaseItem.getId();
                }
                template = "";
            } else {
                // An unrecognized type has no image id, so no thumbnail loads, yet a click still
                // goes to Navigator.
                template = "";
            }
            // Here a non-null id is always substituted as a photo id. Unlike the special branch, a
            // full URL is not accepted.
            if ((imageId != null)) {
                final String imageUrl = "http://media.example/photo.cms?photoid=<photoid>"
                        .replace("<photoid>", imageId);
                ImageLoader.getInstance()
                        .displayImage(imageUrl,
                                thumbnailView,
                                AppUtils.placeholder4x3Options);
                ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();
                params.height = thumbnailHeight;
                thumbnailView.setLayoutParams(params);
            }


            // The type tests repeat the binding ones, so each tile's click behaviour matches how
            // it was bound.
            if (item instanceof StoryFeedItem) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, ShowCaseActivity.class);
                        ArrayList<Object> list = new ArrayList<Object>();
                        // HeadItem is an inner class of ShowCaseItems, so an outer instance is
                        // created only to construct it.
                        ShowCaseItems.HeadItem obj=new ShowCaseItems().new HeadItem();
                        // The headline is copied only when non-empty; otherwise HeadItem keeps its
                        // default.
                        if (!TextUtils.isEmpty(((StoryFeedItem) item).getHeadline())) {

                            obj.setHeadLine(((StoryFeedItem) item).getHeadline());
                        }
                        obj.setId(item.getId());
                        list.add(obj);
                        // ShowCaseActivity receives a single-element list under EXTRA_MODEL, and
                        // the bookmark/share option is switched off for story-feed items.
                        i.putExtra("EXTRA_MODEL", list);
                        i.putExtra("KEY_BOOKMARK_SHARE_VISIBLE", false);
                        context.startActivity(i);
                        //Analytics
                        String screenName = AppUtils.screenNameFor(template);

                        // The label takes the form screen name, slash, the lead-photo label,
                        // slash, headline.
                        AppUtils.trackEvent(
                                context.getString(R.string.event_name_photo),
                                context.getString(R.string.event_action_photo),
                                context.getString(R.string.event_category_inline_media),
                                screenName
                                        + "/"
                                        + context.getString(R.string.event_label_lead_photo)
                                        + "/" + ((StoryFeedItem) item).getHeadline());
                    }
                });
            } else if (item instanceof ShowCaseItem) {
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, ShowCaseActivity.class);
                        ArrayList<Object> list = new ArrayList<Object>();
                        ShowCaseItems.HeadItem obj=new ShowCaseItems().new HeadItem();
                        if (!TextUtils.isEmpty(((ShowCaseItem) item).getHeadLine())) {

                            obj.setHeadLine(((ShowCaseItem) item).getHeadLine());
                        }
                        obj.setId(item.getId());
                        // Showcase clicks also carry the web URL but leave the bookmark/share
                        // extra unset.
                        obj.setWebUrl(((ShowCaseItem) item).getWebUrl());
                        list.add(obj);
                        i.putExtra("EXTRA_MODEL", list);
                        context.startActivity(i);
                        //Analytics
                        String screenName = AppUtils.screenNameFor(template);

                        AppUtils.trackEvent(
                                context.getString(R.string.event_name_photo),
                                context.getString(R.string.event_action_photo),
                                context.getString(R.string.event_category_inline_media),
                                screenName
                                        + "/"
                                        + context.getString(R.string.event_label_lead_photo)
                                        + "/" + ((ShowCaseItem) item).getHeadLine());

                    }
                });

            } else {
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // pass collection items

                        // Create the scene transition options
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation((Activity) context, thumbnailView, context.getString(R.string.grid_photo));

                        // collection is passed as it stands, so it is null if setCollection was
                        // never called.
                        Navigator.openItem(context, item,
                                collection, options);

                        //Analytics
                        String screenName = AppUtils.screenNameFor(template);

                        AppUtils.trackEvent(
                                context.getString(R.string.event_name_photo),
                                context.getString(R.string.event_action_photo),
                                context.getString(R.string.event_category_inline_media),
                                screenName
                                        + "/"
                                        + context.getString(R.string.event_label_lead_photo)
                                        + "/" + headline.getText().toString());
                    }
                });

            }
        }
        // Only the non-special path reaches this return.
        return itemView;
    }

    /**
     * Looks up the six views of the special layout once. It is not stored as a tag, so each
     * inflate builds a new one.
     */
    private final class SpecialItemViewHolder {

        final TextView headline;
        final ImageView thumbnail;
        final TextView articleCount;
        final TextView videoCount;
        final TextView photoCount;
        final TextView commentCount;

        public SpecialItemViewHolder(View view) {
            headline = (TextView) view.findViewById(R.id.tv_headline);
            thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            articleCount = (TextView) view.findViewById(R.id.tv_article_count);
            videoCount = (TextView) view.findViewById(R.id.tv_video_count);
            photoCount = (TextView) view.findViewById(R.id.tv_photo_count);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        }
    }

}
