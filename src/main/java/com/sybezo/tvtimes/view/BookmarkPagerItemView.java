/*
 * Renders one card in a grid of bookmarked items and handles opening and deleting it. The
 * constructor sizes thumbnails from the screen width. onBindViewHolder takes a headline and image
 * id from whichever supported model type it gets and loads the thumbnail. It also wires four taps:
 * the card opens the item with a shared-element transition, the delete icon reveals a confirmation
 * area, cancel hides it, and the delete button removes the bookmark from the cache and from the
 * shared list and then calls the DataChangeListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.Listicles;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.SpecialDetailModel;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Bookmark item Screen Card View
 */
class BookmarkPagerItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner{
    /**
     * The same list that BookmarkPagerView hands to its adapter, so a removal here is what the
     * adapter shows after the refresh.
     */
    private final ArrayList<BusinessObject> bookmarks;
    private final BookmarkPagerView.DataChangeListener dataChangeListener;
    private final int columnWidth;
    private final int thumbnailHeight;

    /**
     * @param context -android context
     */
    BookmarkPagerItemView(Context context, ArrayList<BusinessObject> bookmarks, BookmarkPagerView.DataChangeListener dataChangeListener) {
        super(context);
        context3 = context;
        this.bookmarks = bookmarks;
        this.dataChangeListener = dataChangeListener;

        DeviceResourceManager cf = new DeviceResourceManager(context);
        // Half the screen width per column, with a 4:3 thumbnail: on a 1080-pixel-wide screen
        // columnWidth is 540 and thumbnailHeight is 540 * 3 / 4 = 405 with integer division.
        columnWidth = cf.getScreenWidth() / 2;
        thumbnailHeight = columnWidth * 3 / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        View view = super.inflate(R.layout.cardview_bookmark, parent);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final Object model, boolean isListRefreshed) {
        final CustomViewHolder viewHolder = (CustomViewHolder) holder;
        // Both stay empty strings for any model type that none of the branches below match.
        String headLine = "";
        String id = "";
        if (model instanceof StoryFeedItems.StoryFeedItem) {
            StoryFeedItems.StoryFeedItem item = (StoryFeedItems.StoryFeedItem) model;
            if (!TextUtils.isEmpty(item.getHeadline())) {
                headLine = item.getHeadline();
            }
            // For story feed items, the first image's id wins. The item's own image id is used
            // when the list is empty or that first id is blank, and id stays empty if both are
            // missing.
            if (item.getImagesArray() != null && item.getImagesArray().size() > 0) {
                if (!TextUtils.isEmpty(item.getImagesArray().get(0).getId())) {
                    id = item.getImagesArray().get(0).getId();
                } else if (item.getImageid() != null) {
                    id = item.getImageid();
                }
            } else if (item.getImageid() != null) {
                id = item.getImageid();
            }
        } else if (model instanceof Listicles) {
            headLine = ((Listicles) model).getDetail().getHeadline();
            id = ((Listicles) model).getDetail().getImageid();

        } else if (model instanceof GalleryVideoItem) {
            headLine = ((GalleryVideoItem) model).getHeadline();
            id = ((GalleryVideoItem) model).getImageid();

        } else if (model instanceof ShowCaseItems.ShowCaseItem) {
            id = ((ShowCaseItems.ShowCaseItem) model).getId();
            headLine = ((ShowCaseItems.ShowCaseItem) model).getHeadLine();
        } else if (model instanceof ShowCaseItems.HeadItem) {
            id = ((ShowCaseItems.HeadItem) model).getId();
            headLine = ((ShowCaseItems.HeadItem) model).getHeadLine();

        } else if (model instanceof SpecialDetailModel) {
            // Reads through getItems().getSpecial(), so both must be non-null, or this throws
            // NullPointerException.
            id = ((SpecialDetailModel) model).getItems().getSpecial().getImageid();
            headLine = ((SpecialDetailModel) model).getItems().getSpecial().getHeadline();

        }

        viewHolder.title.setText(headLine);
        // Reset on every bind because holders are reused: a holder left showing the delete
        // confirmation would otherwise carry it onto another bookmark.
        viewHolder.deleteLayout.setVisibility(View.GONE);
        viewHolder.itemView.setClickable(true);
        // The thumbnail URL is built from the image id and then given the card's width and height
        // computed in the constructor.
        String url = AppUtils.appendDimensions(AppUtils.buildThumbUrl(id),columnWidth,thumbnailHeight);
        ImageLoader.getInstance().displayImage(url,
                viewHolder.thumbail);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casting context3 to Activity makes the transition throw ClassCastException if
                // the card lives in any other context.
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context3,
                                viewHolder.thumbail,   // The view which starts the transition
                                context3.getString(R.string.grid_photo)    // The transitionName of the view we’re transitioning to
                        );
                // Passes the whole bookmark list along with the tapped item and the transition
                // options.
                Navigator.openItem(context3,(BusinessObject) model,bookmarks,options);

            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: the cache entry goes first, then the card's confirmation state is
                // reset, then the shared list shrinks, and only then does the listener refresh the
                // adapter and the empty-state text.
                BusinessObjectCache businessObjectCache = BusinessObjectCache.getInstance(TVApplication.getAppContext());
                assert businessObjectCache != null;
                businessObjectCache.remove((BusinessObject) model);
                viewHolder.deleteLayout.setVisibility(View.GONE);
                viewHolder.itemView.setClickable(true);
                bookmarks.remove(model);
                dataChangeListener.onDataChanged();

            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Card clicks are turned off while the confirmation shows, so a tap on the card
                // cannot open the item mid-delete.
                viewHolder.itemView.setClickable(false);
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.deleteLayout.setVisibility(View.GONE);
                viewHolder.itemView.setClickable(true);

            }
        });

    }

    /**
     * Holds the views of one bookmark card; the delete-related views drive the confirm and cancel
     * flow set up in onBindViewHolder.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView cancel;
        @BindView
        ImageView delete;
        @BindView
        TextView deleteButton;
        @BindView
        LinearLayout deleteLayout;
        @BindView
        ImageView thumbail;
        @BindView
        TextView title;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
