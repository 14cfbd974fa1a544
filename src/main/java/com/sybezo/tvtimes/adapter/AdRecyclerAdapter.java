/*
 * Base RecyclerView adapter for lists of ad slots. It chooses a card layout from each item's class
 * and template, then fills the slot with a native ad. onBindViewHolder first uses an ad already
 * stored on the AdItem, then one cached by the app's ad utility under the last segment of the slot
 * position, and otherwise starts one AdLoader request per position. A loaded ad is stored on its
 * AdItem so later binds reuse it. A failed request removes the slot from the shared items list and
 * notifies the adapter. Card sizes are computed once in the constructor from the screen width.
 */
package com.sybezo.tvtimes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.a.a.a_2;
import com.library.util.DeviceResourceManager;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.holder.AdCardHolder;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;
import java.util.List;

public class AdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Three quarters of cardWidth, a 4:3 landscape shape. For example, 504 gives 378.
     */
    final int cardHeight;

    /**
     * Half of the screen width left after three parent paddings, which fits two cards per row with
     * padding at both edges and between them. For example, a 1080 px screen with 24 px padding
     * gives (1080 - 72) / 2 = 504.
     */
    final int cardWidth;

    private final String logTag;

    protected final Context context;

    /**
     * Backing list, also passed in by the subclass. Ad failures remove entries from it directly,
     * so later positions shift down.
     */
    protected final ArrayList<?> items;

    protected ArrayList<?> pendingItems;

    /**
     * Static, so it is shared by every adapter instance. It is incremented before each request and
     * passed as the second argument of addRequest, so values start at 1 and keep rising.
     */
    public static int requestCounter = 0;


    /**
     * Positions for which a request has been started. Entries are never removed, so each position
     * is requested at most once per adapter, even after a failure.
     */
    private List<String> requestedPositions;

    /**
     * Precondition: the context is a BaseActivity, because onBindViewHolder and AdLoader cast it.
     */
    protected AdRecyclerAdapter(Context applicationContext, ArrayList<?> items) {
        // The subclass's simple name, used as the tag in ad failure logs.
        logTag = getClass().getSimpleName();
        this.requestedPositions = new ArrayList<>();

        context = applicationContext;
        this.items = items;

        cardWidth = (int) (new DeviceResourceManager(context).getScreenWidth() - 3 * context
                .getResources().getDimension(R.dimen.parent_padding)) / 2;
        cardHeight = cardWidth * 3 / 4;

    }


    public static void bindAd(AdCardHolder holder, Item item) {
        AdCardHolder.bind(item, holder.adView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        if (i == 100) {
            holder = new AdCardHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview_horizontal_programme, viewGroup, false));
        } else if (i == 200 || i == 800) {
            holder = new AdCardHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview_horizontal_news, viewGroup, false));
            ViewGroup.LayoutParams layoutParams = ((AdCardHolder) holder).thumbnail.getLayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_height);
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_width);

            ((AdCardHolder) holder).thumbnail.setLayoutParams(layoutParams);
        } else if (i == 300) {
            holder = new AdCardHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview_special, viewGroup, false));
            ViewGroup.LayoutParams lp = ((AdCardHolder) holder).thumbnail.getLayoutParams();
            DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
            lp.width = deviceResourceManager.getScreenWidth();
            // A 1080 px wide screen gives a 1080 x 810 thumbnail.
            lp.height = (int) (deviceResourceManager.getScreenWidth() * 3 / 4);
            ((AdCardHolder) holder).thumbnail.setLayoutParams(lp);

        } else if (i == 500 || i == 600
                ||
                i == 700) {
            holder = new AdCardHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview_gallery, viewGroup, false));
            ViewGroup.LayoutParams lp = ((AdCardHolder) holder).thumbnail.getLayoutParams();
            lp.height = cardWidth * 3 / 4;
            ((AdCardHolder) holder).thumbnail.setLayoutParams(lp);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        AdCardHolder holder1 = (AdCardHolder) holder;
        // Precondition: every entry in items is an AdItem, or this cast throws.
        AdItem item = (AdItem) items.get(i);
        // Cached ads are looked up by the last segment of the position
        String[] s = item.getPosition().split("-");
        // Order of preference: an ad already attached to the item, then a cached ad, then a new
        // request.
        if (item.getCtnItem() != null) {
            if (holder1 != null)
                bindAd(holder1, item.getCtnItem());
        } else if (((BaseActivity) context).getAppInstance().getAdUtil() != null &&
                ((BaseActivity) context).getAppInstance().getAdUtil().isExist(s[s.length - 1])) {
            // A cached ad is shown through the first of its organic items.
            bindAd(holder1, ((BaseActivity) context).getAppInstance().getAdUtil().getAd(s[s.length - 1])
                    .getOrganicItems().get(0));
        } else {
            // Skipped if this position was already requested, so rebinding while scrolling does
            // not repeat requests. The card stays empty until the response arrives.
            if (!requestedPositions.contains(item.getPosition()))
                new AdLoader().loadAd(item, holder1, i);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item class plus its template string. For example, a
        // NewsItem with template newsAd maps to 300. An unmatched class or template returns -1.
        if (items.get(position) instanceof GalleryVideoItem) {
            if (TextUtils.equals(((GalleryVideoItem) items.get(position)).getTemplate(), "homeAd"))
                return 200;
            if (TextUtils.equals(((GalleryVideoItem) items.get(position)).getTemplate(), "videoAd"))
                return 600;
        } else if (items.get(position) instanceof NewsItem) {
            if (TextUtils.equals(((NewsItem) items.get(position)).getTemplate(), "homeAd"))
                return 200;
            if (TextUtils.equals(((NewsItem) items.get(position)).getTemplate(), "newsAd"))
                return 300;
            if (TextUtils.equals(((NewsItem) items.get(position)).getTemplate(), "newslistdAd"))
                return 700;
            if (TextUtils.equals(((NewsItem) items.get(position)).getTemplate(), "articleAd"))
                return 700;
            if (TextUtils.equals(((NewsItem) items.get(position)).getTemplate(), "articleAd"))
                return 200;
        } else if (items.get(position) instanceof ProgrammeItem) {
            if (TextUtils.equals(((ProgrammeItem) items.get(position)).getTemplate(), "homeAd"))
                return 100;
        } else if (items.get(position) instanceof GalleryPhotoItem) {
            if (TextUtils.equals(((GalleryPhotoItem) items.get(position)).getTemplate(), "photoAd"))
                return 500;

        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setPendingItems(ArrayList<?> pendingItems) {
        this.pendingItems = pendingItems;
    }

    /**
     * One loader per request. It keeps the AdItem so the callbacks can update or remove that exact
     * slot.
     */
    public final class AdLoader {

        AdItem adItem;

        AdLoader() {

        }

        final void loadAd(AdItem adItem, final AdCardHolder holder, final int position) {
            this.adItem = adItem;
            // Recorded before the request is built, so a rebind during the request does not start
            // another one.
            requestedPositions.add(this.adItem.getPosition());
            final Long id = Long.valueOf(adItem.getId());
            ColombiaAdRequest request = new ColombiaAdRequest.Builder(((BaseActivity) context).getAppInstance()).addRequest
                    (id, ++requestCounter,
                            "home", new ItemListener() {

                        @Override
                        public final void onItemLoaded(ColombiaAdRequest colombiaAdRequest, ItemResponse
                                response) {
                            // Paid items are preferred. A null or empty paid list falls back to
                            // organic items, and if both are empty nothing is bound.
                            List<Item> paidItems = response.getPaidItems();
                            if (paidItems == null || paidItems.size() == 0) {
                                paidItems = response.getOrganicItems();
                            }
                            if (paidItems != null && !paidItems.isEmpty()) {
                                Item item = paidItems.get(0);
                                // Stored on the AdItem, so later binds of this slot take the first
                                // branch of onBindViewHolder without a new request.
                                AdLoader.this.adItem.setCtnItem(item);
                                // The holder captured at bind time is filled as soon as the
                                // response arrives.
                                if (holder != null && item != null)
                                    bindAd(holder, item);
                            }


                        }

                        @Override
                        public final void onItemRequestFailed(ColombiaAdRequest colombiaAdRequest,
                                                              Exception exception) {
                            a_2.a(Log.WARN, logTag, "Ad failed for id:" + String.valueOf
                                    (id) + exception);
                            // earlier failures may have moved the slot up from where it was bound
                            int index = items.indexOf(AdLoader.this.adItem);
                            // A slot that is no longer in the list has index -1 and is left alone,
                            // so a repeated failure changes nothing.
                            if (index >= 0) {
                                items.remove(index);
                                // Removing from items shifts the adapter positions, so this
                                // notification keeps RecyclerView in step with the list.
                                notifyItemRemoved(index);
                            }

                        }
                    }).addReferer(context.getString(R.string.default_referrer_url)).build();
            try {
                // A ColombiaException thrown here is only logged. The slot stays in the list and,
                // because its position is already recorded, is not requested again.
                Colombia.getNativeAds(request);
            } catch (ColombiaException e) {
                a_2.a(Log.WARN, logTag, "Ad failed for id:" + id + e);

            }
        }

    }
}
