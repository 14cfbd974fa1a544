/*
 * Search result row holder; ButterKnife.bind fills heading and tvGenre. tvGenre has package
 * access, so adapters outside this package can't read it.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SearchItemRowViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public TextView heading;
    @BindView
    TextView tvGenre;

    public SearchItemRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
