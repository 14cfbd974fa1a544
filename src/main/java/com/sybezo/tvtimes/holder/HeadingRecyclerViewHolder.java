/*
 * Holds a row made of a heading and a nested RecyclerView, both found once by id in the
 * constructor; the holder sets nothing on the nested list itself.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sybezo.tvtimes.R;

public class HeadingRecyclerViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final TextView heading;

    public HeadingRecyclerViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyler_view);
        heading = (TextView) itemView.findViewById(R.id.heading);
    }
}
