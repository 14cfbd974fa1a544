/*
 * Builds one horizontally scrolling gallery row: a heading plus a strip of photo tiles inside a
 * CustomHScrollView. onCreateHolder does all the work. It sets the heading and registers a recycle
 * listener whose getCompatibleView creates or reuses a tile for each index, while onBindViewHolder
 * stays empty. Each photo tile shows a count label, a thumbnail loaded through the universal
 * ImageLoader and a headline, and opens the showcase screen for its item when tapped. Unless the
 * title is the photos label, one extra tile at the end opens PhotosFragment, and its view id is
 * stored in moreViewId so recycling can tell it apart from photo tiles.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.adapters.CustomHScrollView;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.fragment.PhotosFragment;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class GalleryHorizontalAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Holds the id of the most recently inflated view-more tile. It stays -1 until that tile is
     * first built, and getCompatibleView compares recycled views against it.
     */
    int moreViewId = -1;
    /**
     * Pixel sizes read once from dimension resources in the constructor and appended to each
     * thumbnail address built from an image id.
     */
    final int itemHeight;
    final int itemWidth;
    /**
     * Held by reference. The tile count is taken from its size when the holder is created, and
     * clicks read items.get(n) later.
     */
    private final ArrayList<GalleryPhotoItem> items;
    private final String title;

    public GalleryHorizontalAdapter(final Context context, final String title, final ArrayList<GalleryPhotoItem> items) {
        super(context);
        this.title = title;
        this.itemWidth = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_width);
        this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_height);
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, final int type) {
        final View inflate2 = super.inflate(R.layout.layout_heading_horizontal, viewGroup);
        final HeadingHolder headingHolder = new HeadingHolder(inflate2);
        if (TextUtils.isEmpty(title)) {
            headingHolder.heading.setVisibility(View.GONE);
        } else {
            headingHolder.heading.setVisibility(View.VISIBLE);
            headingHolder.heading.setText(AppUtils.formatHeading(context, title));
        }
        // Example: with 5 items and a title other than the photos label the strip gets 6 tiles,
        // indexes 0 to 4 for photos and 5 for view more; in the photos section it gets 5 and index
        // 5 is never requested.
        int size1 = items.size();
        // Outside the photos section an extra "view more" tile is shown after the items
        if (!title.equalsIgnoreCase(context.getString(R.string.lbl_photos))) {
            ++size1;
        }
        headingHolder.horizontalView.setViewRecycleListner(size1, new CustomHScrollView.ViewRecycleListner() {
            @Override
            public final View getCompatibleView(final int n, View view, ViewGroup viewGroup) {
                // An index equal to items.size() can only be the extra tile, because photo indexes
                // run from 0 to size - 1. The passed-in view is ignored and a fresh view_more
                // layout is inflated.
                if (n == items.size()) {
                    view = GalleryHorizontalAdapter.this.inflater2.inflate(R.layout.view_more, null);
                    GalleryHorizontalAdapter.this.moreViewId = view.getId();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ((BaseActivity) GalleryHorizontalAdapter.this.context).changeFragment(PhotosFragment.newInstance(), null);
                        }
                    });
                } else {
                    final PhotoHolder photoHolder;
                    // A recycled view is reused only if it is not the view-more tile, since that
                    // tile carries no PhotoHolder tag. Otherwise a new photo layout is inflated
                    // and its holder is stored as the tag for later reuse.
                    if (view == null || view.getId() == GalleryHorizontalAdapter.this.moreViewId) {
                        view = GalleryHorizontalAdapter.this.inflater2.inflate(R.layout.photo_horizontal_view, null);
                        photoHolder = new PhotoHolder(view, (byte) 0);
                        view.setTag(photoHolder);
                    } else {
                        photoHolder = (PhotoHolder) view.getTag();
                    }
                    final GalleryPhotoItem galleryPhotoItem = items.get(n);
                    final String photoCount = galleryPhotoItem.getPhotoCount();
                    // The count arrives as a string: null or "0" hides the label, "1" reads "1
                    // photo", and any other value such as "12" reads "12 photos".
                    if (photoCount != null && !TextUtils.equals(photoCount, "0")) {
                        final TextView countView = photoHolder.photoCount;
                        final StringBuilder label = new StringBuilder().append(photoCount).append(" ");
                        String unit;
                        if (TextUtils.equals(photoCount, "1")) {
                            unit = "photo";
                        } else {
                            unit = "photos";
                        }
                        countView.setText(label.append(unit).toString());
                        photoHolder.photoCount.setVisibility(View.VISIBLE);
                    } else {
                        photoHolder.photoCount.setVisibility(View.GONE);
                    }
                    // The thumbnail source is chosen in order. An image id is first filled into
                    // the thumbnail template and sized to itemWidth by itemHeight. Failing that,
                    // the item's own photo URL is used, and otherwise the empty string set here.
                    String thumbUrl = "";
                    if (galleryPhotoItem.getImageid() != null) {
                        thumbUrl = "http://media.example/thumb.cms?photoid=<photoid>";
                        String imageid;
                        if (galleryPhotoItem.getImageid() == null) {
                            imageid = galleryPhotoItem.getId();
                        } else {
                            imageid = galleryPhotoItem.getImageid();
                        }
                        thumbUrl = AppUtils.appendDimensions(thumbUrl.replace("<photoid>", imageid), GalleryHorizontalAdapter.this.itemWidth, GalleryHorizontalAdapter.this.itemHeight);
                    } else if (galleryPhotoItem.getPhotoUrl() != null) {
                        thumbUrl = galleryPhotoItem.getPhotoUrl();
                    }
                    ImageLoader.getInstance().displayImage(thumbUrl, photoHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
                    if (!TextUtils.isEmpty(galleryPhotoItem.getHeadline())) {
                        photoHolder.title.setText(galleryPhotoItem.getHeadline());
                        photoHolder.title.setVisibility(View.VISIBLE);
                    } else {
                        photoHolder.title.setVisibility(View.GONE);
                    }
                    // Each bind sets a fresh listener that captures this index n, and the item is
                    // looked up in items when the tap happens, not when the tile is bound.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Navigator.launchShowCase(GalleryHorizontalAdapter.this.context, null, items.get(n));
                        }
                    });
                }
                return view;
            }
        });
        return new HeadingHolder(inflate2);
    }

    /**
     * Left empty because the heading and tiles are filled once in onCreateHolder, so the data
     * object passed here is not used.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object o, boolean b) {

    }

    /**
     * Inflates video_horizontal_view only when no convert view is given, then hands the view to
     * the base class binding.
     */
    @Override
    public final View bindView(View convertView, ViewGroup parent, BusinessObject object) {
        if (convertView == null) {
            convertView = super.inflate(R.layout.video_horizontal_view, parent);
        }
        super.bindView(convertView, parent, object);
        return convertView;
    }

    /**
     * Caches the count label, thumbnail and headline views of one photo tile. It is stored as the
     * tile's tag so recycled tiles skip the lookups.
     */
    final class PhotoHolder extends RecyclerView.ViewHolder {
        final TextView photoCount;
        final ImageView thumbnail;
        final TextView title;

        private PhotoHolder(View convertView) {
            super(convertView);
            this.title = (TextView)convertView.findViewById(R.id.title);
            this.photoCount = (TextView)convertView.findViewById(R.id.photo_count);
            this.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
        }

        /**
         * The byte argument is ignored; this only forwards to the private constructor.
         */
        PhotoHolder(View view, final byte b) {
            this(view);
        }
    }

    /**
     * Holds the heading text and the scroll view that hosts the tiles.
     */
    private final class HeadingHolder extends RecyclerView.ViewHolder {
        public final CustomHScrollView horizontalView;
        public final TextView heading;

        public HeadingHolder(View itemView) {
            super(itemView);
            this.horizontalView = (CustomHScrollView)itemView.findViewById(R.id.horizontal_view);
            this.heading = (TextView)itemView.findViewById(R.id.heading);
        }
    }
}
