/*
 * Supplies a fixed header view inflated from a layout with no data of its own; binding does
 * nothing, so whatever item is passed for this row is ignored.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;

public final class DummyHeaderAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public DummyHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.view_dummy_header, parent);
        bindView(v, parent, null);
        return new DummyViewHolder(v);
    }

    /**
     * Nothing to fill here, because the holder keeps no child views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean shouldAd){

    }

    private final class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View itemView) {
            super(itemView);
        }

    }


}
