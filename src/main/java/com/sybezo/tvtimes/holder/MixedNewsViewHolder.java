package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;

/**
 * Protected, so only subclasses or same-package code can build it.
 */
public class MixedNewsViewHolder extends RecyclerView.ViewHolder {
    protected MixedNewsViewHolder() {
        super(null);
    }
}
