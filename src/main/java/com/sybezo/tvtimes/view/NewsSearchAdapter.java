/*
 * Supplies search result rows for a multi-type list. Each row shows a news item's headline, and
 * tapping it opens that item through Navigator together with the full result list. The list is
 * read only at tap time, so setCollection must be called before rows are tapped.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.holder.SearchItemRowViewHolder;
import com.sybezo.tvtimes.model.NewsItem;

import java.util.ArrayList;

public final class NewsSearchAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner
{
    /**
     * The full result list, handed to Navigator.openNews along with the tapped item. It stays null
     * until setCollection is called.
     */
    private ArrayList<NewsItem> collection;
    public NewsSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = super.inflate(R.layout.search_item_row, viewGroup);
        return new SearchItemRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object,
                                 boolean isLoading) {
        final SearchItemRowViewHolder viewHolder = (SearchItemRowViewHolder)holder;
        // The bound object must be a NewsItem; any other type fails this cast.
        final NewsItem newsItem=(NewsItem)object;
        viewHolder.heading.setText(newsItem.getHeadline());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCollection is read when the tap happens, so a list set after binding is the
                // one passed along.
                Navigator.openNews(context3, newsItem, getCollection());
            }
        });
    }

    public ArrayList<NewsItem> getCollection() {
        return collection;
    }

    public void setCollection(ArrayList<NewsItem> collection) {
        this.collection = collection;
    }
}
