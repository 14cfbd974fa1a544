/*
 * Holder with no fields; its protected constructor lets only subclasses or same-package code
 * create it.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MixedNewsViewHolder extends RecyclerView.ViewHolder {
    protected MixedNewsViewHolder(View itemView) {
        super(itemView);
    }
}
