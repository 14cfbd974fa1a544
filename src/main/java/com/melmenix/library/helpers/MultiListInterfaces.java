package com.melmenix.library.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The callbacks of the multi-item list: row views, pull to refresh and paged loading.
 */
public interface MultiListInterfaces {

    /**
     * Makes and fills the rows of one RecycleAdapterParams. isLastItem is true for its last row.
     */
    interface OnRecycleViewHolderListner {
        RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isLastItem);
    }

    interface OnPullToRefreshListener {
        void onPulltoRefreshCalled();
    }

    interface MultiListLoadMoreListner {
        void loadMoreData(int pageNo);
    }
}
