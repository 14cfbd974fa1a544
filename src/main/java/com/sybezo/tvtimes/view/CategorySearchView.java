/*
 * Renders one row of search suggestions for either channels or programmes, chosen by the type
 * string given at construction, and turns the row's icon into a toggle. onCreateHolder inflates
 * the row layout and wraps it in a CustomViewHolder whose fields ButterKnife binds.
 * onBindViewHolder fills the text, picks the favourite or watchlist icon from the doc and attaches
 * a click listener. On click, ReminderManager is asked to change the state. On a successful reply
 * the doc, the icon and the CategoryChangeListener are updated in that order, and a failure leaves
 * all three unchanged.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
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
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.AutocompleteSearchItems;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.util.AppUtils;

public final class CategorySearchView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    private final CategoryChangeListener listener;
    private final String type;

    public CategorySearchView(Context context, String type, CategoryChangeListener listener) {
        super(context);
        // context is not declared here, so it is an inherited field; setting it makes it available
        // to the click callbacks below.
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.search_suggestions_row, parent);
        super.bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object obj, boolean isParentShowing) {
        final CustomViewHolder viewHolder = (CustomViewHolder) holder;
        final AutocompleteSearchItems.SearchResponseDoc doc = (AutocompleteSearchItems.SearchResponseDoc) obj;

        // Any type other than "Channel" or "Programme" leaves the icon image as it was and gets a
        // click listener that does nothing. A null type makes equals throw NullPointerException.
        if (type.equals("Channel")) {
            setFavouriteIcon(viewHolder, doc.isFavourite());
        } else if (type.equals("Programme")) {
            setWatchlistIcon(viewHolder, doc.isInWatchlist());
        }

        viewHolder.autopromptText.setText(doc.getAutoprompt());
        String genre = doc.getGenre();
        // A genre of "Drama" shows as "(Drama)". A null or empty genre clears the text.
        if (!TextUtils.isEmpty(genre)) {
            viewHolder.autopromptGenre.setText("(" + genre + ")");
        } else {
            viewHolder.autopromptGenre.setText("");
        }

        // A new listener is set on each bind and replaces the one left by the row's previous item,
        // so a click acts on the doc and holder captured here.
        viewHolder.autopromptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("Channel")) {
                    // The requested state is the negation of the current favourite flag, and the
                    // doc itself is not changed until the reply confirms it.
                    ReminderManager.getInstance().setChannelFavouriteWithLogin(context, doc.getCategoryid(), !doc.isFavourite(), new ReminderManager.ResultCallback() {
                        @Override
                        public void onSuccess(BusinessObject businessObject) {
                            AppUtils.dismissProgress();
                            // The response status arrives as text and is parsed as a boolean
                            if (businessObject != null && businessObject instanceof ResponseItem
                                    && Boolean.valueOf(((ResponseItem) businessObject).getResponse().getResponsestatus())) {
                                // Flipping the flag again gives the value requested at click time,
                                // as long as nothing changed the flag in between.
                                doc.setIsFavourite(!doc.isFavourite());
                                setFavouriteIcon(viewHolder, doc.isFavourite());
                                listener.onStateChanged(doc.getCategoryid(), doc.isFavourite());
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                } else if (type.equals("Programme")) {
                    // Unlike the channel branch, the new watchlist state is copied from the
                    // response flag, so the doc follows whatever the reply reports.
                    ReminderManager.getInstance().fetchAiringChannels(context, doc.getCategoryid(), new ReminderManager.ResultCallback() {
                        @Override
                        public void onSuccess(BusinessObject businessObject) {
                            // This reply must be a ResponseItem.Response itself, not the
                            // ResponseItem wrapper checked in the channel branch. Any other type
                            // is ignored.
                            if (businessObject != null && businessObject instanceof ResponseItem.Response) {
                                ResponseItem.Response response = (ResponseItem.Response) businessObject;
                                doc.setIsInWatchlist(response.isResponseFlag());
                                setWatchlistIcon(viewHolder, doc.isInWatchlist());
                                listener.onStateChanged(doc.getCategoryid(), doc.isInWatchlist());
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Binding and the click callback share this helper, so both show the favourite state through
     * the same on and off drawables.
     */
    private static void setFavouriteIcon(CustomViewHolder viewHolder, boolean isFavourite) {
        if (isFavourite) {
            viewHolder.autopromptIcon.setImageResource(R.drawable.ic_fav_on);
        } else {
            viewHolder.autopromptIcon.setImageResource(R.drawable.ic_fav_off);
        }
    }

    private static void setWatchlistIcon(CustomViewHolder viewHolder, boolean isInWatchlist) {
        if (isInWatchlist) {
            viewHolder.autopromptIcon.setImageResource(R.drawable.ic_watchlist_on);
        } else {
            viewHolder.autopromptIcon.setImageResource(R.drawable.ic_watchlist_off);
        }
    }

    /**
     * The holder is an inner class, so each instance keeps a reference to its enclosing view. Its
     * fields are package-visible, which lets the ViewBinder in this package assign and clear them.
     */
    protected class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView autopromptIcon;
        @BindView
        TextView autopromptText;
        @BindView
        TextView autopromptGenre;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the item's category id and its new state after a confirmed change. true means favourite
     * or in watchlist, depending on the view's type.
     */
    public interface CategoryChangeListener {
        void onStateChanged(String itemId, boolean isEnabled);
    }
}
