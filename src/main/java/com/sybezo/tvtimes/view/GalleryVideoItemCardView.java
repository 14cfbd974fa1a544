/*
 * Turns a list of gallery video items, mixed with rows that the parent ad adapter handles, into a
 * RecyclerView of video cards. getItemViewType marks a GalleryVideoItem with an empty position as
 * type 1 and leaves every other row to the parent. onCreateViewHolder and onBindViewHolder give
 * the parent the first chance at each row and build a card only for type 1. Each card shows a
 * title, a thumbnail requested at half the screen width, and a bookmark toggle backed by the
 * shared BusinessObjectCache, which the constructor looks up once for all cards.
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

import com.library.util.DeviceResourceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.adapter.AdRecyclerAdapter;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class GalleryVideoItemCardView extends AdRecyclerAdapter {

    /**
     * Pixel size appended to every thumbnail request; it is fixed at construction from the screen
     * width.
     */
    private final int thumbWidth;
    private final int thumbHeight;
    private BusinessObjectCache bookmarkManager;

    public GalleryVideoItemCardView(Context context, ArrayList<GalleryVideoItem> items){
        super(context, items);

        int screenWidth = new DeviceResourceManager(context).getScreenWidth();

        // Half the screen width at a 4:3 ratio. The multiplication runs before the integer
        // division, so a 1080-pixel screen gives 540 by 405.
        thumbWidth = (screenWidth/2);
        thumbHeight = thumbWidth * 3/4;

        // If the lookup with the application context returns null, a second lookup with the
        // application instance is tried. The field can still end up null, and in that case binding
        // leaves the bookmark icon as it was.
        bookmarkManager = BusinessObjectCache.getInstance(TVApplication.getAppContext());
        if(bookmarkManager == null) {
            bookmarkManager = BusinessObjectCache.getInstance(TVApplication.getInstance());
        }
    }

    /**
     * Holds the three views of a video card, looked up once per inflated row so that rebinding
     * skips the findViewById calls.
     */
    private final class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnailView;
        final ImageView bookmarkView;
        final TextView titleView;

        public CardViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            bookmarkView = (ImageView) itemView.findViewById(R.id.item_bookmark);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent adapter is asked first, and a non-null holder means the type belongs to it.
        // The custom card is inflated only for type 1; any other type that the parent does not
        // handle yields null.
        RecyclerView.ViewHolder adViewHolder = super.onCreateViewHolder(parent, viewType);

        //Return super if there is an AdViewHolder else create custom ViewHolder
        if(adViewHolder!=null) {
            return adViewHolder;
        } else if(viewType==1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gallery_video, parent, false);
            return new CardViewHolder(v);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        int type;
        // Type 1 is chosen only for a GalleryVideoItem whose position string is null or empty. For
        // example, an item with position "3" falls through to the parent's type logic.
        if((items.get(position) instanceof GalleryVideoItem) &&
                TextUtils.isEmpty(((GalleryVideoItem)items.get(position)).getPosition()))
            type = 1;
        else
            type = super.getItemViewType(position);

        return type;
    }

    /**
     * @param viewHolder  ViewHolder Created by onCreateViewHolder method.  Cast this to correct ViewHolder using ViewHolder.getItemViewType()
     *                    method before populating, to avoid ClassCastException
     * @param position    The position of the item within the adapter's data set of the item whose view we want.
     */

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // Dispatches on the holder's type rather than re-inspecting the item, so the
        // CardViewHolder cast below matches what onCreateViewHolder produced for type 1.
        switch (viewHolder.getItemViewType()) {
            case 1:
                if(items.get(position) instanceof GalleryVideoItem){
                    final GalleryVideoItem item = (GalleryVideoItem) items.get(position);

                    // Only items without a position are bound as video cards
                    if(TextUtils.isEmpty(item.getPosition())) {

                        final CardViewHolder cardHolder = (CardViewHolder) viewHolder;

                        // The placeholder is set first, so a recycled holder never shows the
                        // previous item's image while the new one loads or when the item has no
                        // image id.
                        cardHolder.thumbnailView.setImageResource(R.drawable.placeholder4x3);

                        if (bookmarkManager != null) {
                            if (bookmarkManager.contains(item)) {
                                cardHolder.bookmarkView.setImageResource(R.drawable.ic_bookmark_on);
                            } else {
                                cardHolder.bookmarkView.setImageResource(R.drawable.ic_bookmark_off);
                            }
                        }

                        cardHolder.titleView.setText(item.getHeadline());

                        if (item.getImageid() != null) {
                            String imgUrl = "http://images.example/thumb.cms?photoid=<photoid>";
                            // The <photoid> token in the template is replaced with the item's
                            // image id, and the thumbnail dimensions are then appended to the URL.
                            imgUrl = imgUrl.replace("<photoid>",item.getImageid());
                            imgUrl = AppUtils.appendDimensions(imgUrl, thumbWidth, thumbHeight);

                            ImageLoader.getInstance().displayImage(imgUrl,cardHolder.thumbnailView, AppUtils.placeholder4x3Options);
                        }

                        // Listeners are set again on every bind, so a recycled card acts on the
                        // item it now shows, captured here as a final local.
                        cardHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.playVideo(context, item.getId(), item.getPlayurl(), item.getHeadline());
                            }
                        });

                        cardHolder.bookmarkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The bookmark state is read from the cache again at click time,
                                // so the toggle follows the current state even if it changed after
                                // binding. The icon, toast and analytics event are all updated to
                                // match the branch taken.
                                if (bookmarkManager.contains(item)) {
                                    bookmarkManager.remove(item);
                                    cardHolder.bookmarkView.setImageResource(R.drawable.ic_bookmark_off);
                                    AppUtils.showToast(context, context.getString(R.string.toast_success_unbookmarked));
                                    AppUtils.trackEvent(context.getResources().getString(R.string.event_name_remove_bookmark),
                                            context.getResources().getString(R.string.event_action_remove_bookmark),
                                            AppUtils.screenNameFor(item.getTemplate()),
                                            item.getHeadline());
                                } else {
                                    bookmarkManager.add(item, BusinessObjectCache.ItemKind.VIDEO);
                                    cardHolder.bookmarkView.setImageResource(R.drawable.ic_bookmark_on);
                                    AppUtils.showToast(context, context.getString(R.string.toast_success_bookmarked));
                                    AppUtils.trackEvent(context.getResources().getString(R.string.event_name_add_bookmark),
                                            context.getResources().getString(R.string.event_action_add_bookmark),
                                            AppUtils.screenNameFor(item.getTemplate()),
                                            item.getHeadline());
                                }
                            }
                        });

                        break;
                    }
                    // A GalleryVideoItem with a non-empty position is handed to the parent for
                    // binding. An object that is not a GalleryVideoItem, in a type-1 holder, is
                    // left unbound.
                    super.onBindViewHolder(viewHolder, position);
                }
                break;

            // Type 600 rows are bound by the parent adapter; all other types are ignored here.
            case 600:
                super.onBindViewHolder(viewHolder, position);
                break;

            default:
                break;
        }
    }
}
