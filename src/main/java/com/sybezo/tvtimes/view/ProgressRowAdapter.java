/*
 * Supplies a loading-spinner row for a multi-type list. It inflates the progress bar layout into a
 * bare holder and binds nothing, since the row carries no data.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;

public final class ProgressRowAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    /**
     * Overwritten on each onCreateHolder call, so it refers only to the most recently inflated
     * spinner.
     */
    private View progressView ;

    public ProgressRowAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        progressView = super.inflate(R.layout.progress_bar, viewGroup);
        return new ProgressViewHolder(progressView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isLoading) {
    }

    /**
     * A plain holder, needed because RecyclerView.ViewHolder is abstract.
     */
    private final class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
