/*
 * Backs a RecyclerView grid that mixes video, photo and news cards with ad slots handled by
 * AdRecyclerAdapter, and can show the first item as a large header card. getItemViewType maps each
 * item to a view type by its class, onCreateViewHolder inflates the matching card layout, and
 * onBindViewHolder fills it and attaches click handlers that open, play or bookmark the item
 * through Navigator and BusinessObjectCache. Two fields are set as a side effect of creating
 * holders and read while binding: the bookmark cache when a video holder is made, and pendingItems
 * when a photo holder is made. Binding therefore relies on creation having run first for that
 * type.
 */
package com.sybezo.tvtimes.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.holder.HeaderViewHolder;
import com.sybezo.tvtimes.holder.NewsViewHolder;
import com.sybezo.tvtimes.holder.PhotoGridCardHolder;
import com.sybezo.tvtimes.holder.VideoGridCardHolder;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Adapter for video, photo and news grids.
 */
public class GridAdapter extends AdRecyclerAdapter {
    /**
     * View type codes for the three card kinds; 0 is used for the header card, and any code not
     * handled here is passed to the superclass.
     */
    private final int videoViewType = 1;
    private final int photoViewType = 2;
    private final int newsViewType = 3;
    /**
     * When true, position 0 is always rendered as the header card, whatever the class of the item
     * there.
     */
    private final boolean headerEnabled;
    /**
     * Fetched in onCreateViewHolder for the video type and stays null until a video holder has
     * been created.
     */
    BusinessObjectCache bookmarkManager;

    /**
     * Default form: the first item becomes the header card, and the list may hold any mix of item
     * types.
     */
    public GridAdapter(Context context, ArrayList<?> items) {
        super(context, items);
        headerEnabled = true;
    }

    // Variant without a header item at the first position.
    public GridAdapter(Context context, ArrayList<GalleryVideoItem> items, byte heading) {
        super(context, items);
        // Every position, including 0, is typed by its item class instead of becoming a header.
        headerEnabled = false;
    }

    @Override
    public int getItemCount() {
        // The header is items.get(0) itself, not an extra row, so the count equals the list size
        // with or without a header.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order of checks matters: the header test wins at position 0, then ads with a non-empty
        // position go to the superclass. An AdItem with an empty position falls through to the
        // class checks below, and anything unmatched gets -1, which onCreateViewHolder hands to
        // the superclass in its default branch.
        if (headerEnabled && position == 0) {
            return 0;
        } else if (items.get(position) instanceof AdItem && !TextUtils.isEmpty(((AdItem) items.get(position)).getPosition())) {
            return super.getItemViewType(position);
        } else if (items.get(position) instanceof NewsItem) {
            return newsViewType;
        } else if (items.get(position) instanceof GalleryVideoItem) {
            return videoViewType;

        } else if (items.get(position) instanceof GalleryPhotoItem) {
            return photoViewType;

        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View topView = inflater.inflate(R.layout.top_item_view, parent, false);
                viewHolder = new HeaderViewHolder(topView);
                break;
            case videoViewType:
                // The cache is fetched with the application context and, if that yields null,
                // fetched again with the application instance. The result is kept for binding and
                // for bookmark clicks.
                bookmarkManager = BusinessObjectCache.getInstance(TVApplication.getAppContext());
                if (bookmarkManager == null) {
                    bookmarkManager = BusinessObjectCache.getInstance(TVApplication.getInstance());
                }
                View galleryVideoView = inflater.inflate(R.layout.cardview_gallery_video, parent, false);
                viewHolder = new VideoGridCardHolder(galleryVideoView);
                break;
            case photoViewType:
                // Rebuilds pendingItems from the whole items list each time a photo holder is
                // created. The cast is unchecked at runtime. The result is handed on by photo,
                // header and news clicks.
                pendingItems = AppUtils.buildPhotoFeedUrls((ArrayList<GalleryPhotoItem>) items);
                View galleryPhotoView = inflater.inflate(R.layout.cardview_photo_gallery, parent, false);
                viewHolder = new PhotoGridCardHolder(galleryPhotoView);
                break;
            case newsViewType:
                View newsItemView = inflater.inflate(R.layout.cardview_news_grid, parent, false);
                viewHolder = new NewsViewHolder(newsItemView);
                break;
            default:
                // Type -1 and the ad types are created by the superclass.
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the header branch uses imageId.
        String imageId = null;
        switch (holder.getItemViewType()) {
            case 0:
                final Object object = items.get(position);
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                if (object instanceof NewsItem) {
                    final NewsItem item = (NewsItem) object;
                    // The item id is the fallback, and a non-null image id overrides it below. For
                    // example, id "42" with a null image id loads the thumbnail for photo id 42.
                    imageId = item.getId();
                    headerHolder.heading.setText(item.getHeadline());
                    headerHolder.photoCount.setVisibility(View.GONE);
                    if (item.getImageid() != null) {
                        imageId = item.getImageid();
                    }
                } else if (object instanceof GalleryPhotoItem) {
                    final GalleryPhotoItem item = (GalleryPhotoItem) object;
                    imageId = item.getId();
                    headerHolder.heading.setText(item.getHeadline());
                    String photoCount = item.getPhotoCount();
                    // Count text: null or "0" hides the label, "1" gives "1 photo", and "12" gives
                    // "12 photos".
                    if (photoCount != null && !TextUtils.equals(photoCount, "0")) {
                        headerHolder.photoCount.setText(photoCount + (TextUtils.equals(photoCount, "1") ? " photo" : " photos"));
                        headerHolder.photoCount.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.photoCount.setVisibility(View.GONE);
                    }

                    if (item.getImageid() != null) {
                        imageId = item.getImageid();
                    }
                } else if (object instanceof GalleryVideoItem) {
                    final GalleryVideoItem item = (GalleryVideoItem) object;
                    imageId = item.getId();
                    headerHolder.heading.setText(item.getHeadline());
                    headerHolder.photoCount.setVisibility(View.GONE);
                    if (item.getImageid() != null) {
                        imageId = item.getImageid();
                    }
                }
                if (imageId != null) {
                    // Fills the photoid placeholder in the thumbnail URL template, then adds the
                    // card width and height inherited from the superclass.
                    String url = AppUtils.appendDimensions("http://media.example/thumb.cms?photoid=<photoid>".replace("<photoid>", imageId), cardWidth, cardHeight);
                    ImageLoader.getInstance().displayImage(url, headerHolder.thumbnail);
                }

                headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scene transition needs context to be an Activity; with any other
                        // context the cast throws when the header is tapped.
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                        headerHolder.thumbnail,   // The view which starts the transition
                                        context.getString(R.string.grid_photo)    // The transitionName of the view we’re transitioning to
                                );
                        // object is cast to BusinessObject, so a header item must be one.
                        // pendingItems holds whatever was last assigned, and this class only
                        // assigns it when a photo holder is created.
                        Navigator.openItem(context, (BusinessObject) object, pendingItems, options);
                    }
                });
                break;
            case videoViewType:
                final VideoGridCardHolder videoHolder = (VideoGridCardHolder) holder;
                // Resets the recycled holder to the placeholder so a previous card's image does
                // not show while the new one loads.
                videoHolder.ivThumbnail.setImageResource(R.drawable.placeholder4x3);
                final GalleryVideoItem item = (GalleryVideoItem) items.get(position);
                // The bookmark icon is only set when the cache exists; otherwise the recycled
                // holder keeps its previous icon.
                if (bookmarkManager != null) {
                    if (bookmarkManager.contains(item)) {
                        videoHolder.ivBookmark.setImageResource(R.drawable.ic_bookmark_on);
                    } else {
                        videoHolder.ivBookmark.setImageResource(R.drawable.ic_bookmark_off);
                    }
                }
                videoHolder.title.setText(item.getHeadline());
                if (item.getImageid() != null) {
                    // Unlike the header, the video card only loads an image when an image id
                    // exists; the item id is not used as a fallback.
                    String url = "http://media.example/thumb.cms?photoid=<photoid>".replace("<photoid>", item.getImageid());
                    url = AppUtils.appendDimensions(url, cardWidth, cardHeight);

                    ImageLoader.getInstance().displayImage(url, videoHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);
                }

                videoHolder.ivThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.playVideo(context, item.getId(), item.getPlayurl(), item.getHeadline());
                    }
                });

                videoHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles by membership: a bookmarked video is removed, otherwise it is
                        // added with the VIDEO kind. Each branch updates the icon, shows a toast
                        // and logs an analytics event, using a screen name derived from the item's
                        // template.
                        if (bookmarkManager.contains(item)) {
                            bookmarkManager.remove(item);
                            videoHolder.ivBookmark.setImageResource(R.drawable.ic_bookmark_off);
                            AppUtils.showToast(context, context.getString(R.string.toast_success_unbookmarked));
                            AppUtils.trackEvent(context.getResources().getString(R.string.event_name_remove_bookmark),
                                    context.getResources().getString(R.string.event_action_remove_bookmark), AppUtils.screenNameFor(item.getTemplate()), item.getHeadline());
                        } else {
                            bookmarkManager.add(item, BusinessObjectCache.ItemKind.VIDEO);
                            videoHolder.ivBookmark.setImageResource(R.drawable.ic_bookmark_on);
                            AppUtils.showToast(context, context.getString(R.string.toast_success_bookmarked));
                            AppUtils.trackEvent(context.getResources().getString(R.string.event_name_add_bookmark),
                                    context.getResources().getString(R.string.event_action_add_bookmark), AppUtils.screenNameFor(item.getTemplate()), item.getHeadline());
                        }
                    }
                });
                break;
            case photoViewType:
                PhotoGridCardHolder photoHolder = (PhotoGridCardHolder) holder;
                final GalleryPhotoItem galleryPhotoItem = (GalleryPhotoItem) items.get(position);
                photoHolder.ivThumbnail.setImageResource(R.drawable.placeholder4x3);
                // Same count rules as the header, but here the whole photoll container is hidden
                // when there is no count. The count view is made visible again in case a recycled
                // holder had it hidden.
                String photoCountStr = galleryPhotoItem.getPhotoCount();
                if (photoCountStr != null && !TextUtils.equals(photoCountStr, "0")) {
                    photoHolder.photoCount.setText(photoCountStr + (TextUtils.equals(photoCountStr, "1") ? " photo" : " photos"));
                    photoHolder.photoll.setVisibility(View.VISIBLE);
                    photoHolder.photoCount.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.photoll.setVisibility(View.GONE);
                }
                photoHolder.photoTitle.setText(galleryPhotoItem.getHeadline());
                // Photo cards build the thumbnail from the item id, not from an image id.
                String photoThumb = AppUtils.buildThumbUrl(galleryPhotoItem.getId());
                String url1 = AppUtils.appendDimensions(photoThumb, cardWidth, cardHeight);

                ImageLoader.getInstance().displayImage(url1, photoHolder.ivThumbnail, AppUtils.rgbPlaceholder4x3Options);

                photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pendingItems is cast to a list of strings; it was built from items when
                        // a photo holder was created.
                        Navigator.launchShowCase(context, (ArrayList<String>) pendingItems, galleryPhotoItem);
                    }
                });
                break;
            case newsViewType:
                NewsViewHolder newsHolder = (NewsViewHolder) holder;
                newsHolder.thumbnail.setImageResource(R.drawable.placeholder4x3);
                final NewsItem newsItem = (NewsItem) items.get(position);
                newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openItem(context, newsItem, pendingItems, null);
                    }
                });
                newsHolder.title.setText(newsItem.getHeadline());
                // A null or empty image id leaves the placeholder set above in place.
                if (!TextUtils.isEmpty(newsItem.getImageid())) {
                    String url2 = AppUtils.buildThumbUrl(newsItem.getImageid());
                    url2 = AppUtils.appendDimensions(url2, cardWidth, cardHeight);

                    ImageLoader.getInstance().displayImage(url2, newsHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
                }
                break;
            default:
                // Ad holders and type -1 are bound by the superclass.
                super.onBindViewHolder(holder, position);
        }
    }


}
