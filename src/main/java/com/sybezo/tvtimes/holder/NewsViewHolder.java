/*
 * Holds a plain news row: a title TextView and a thumbnail ImageView, found once by id in the
 * constructor. A layout without one of these ids leaves that field null.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybezo.tvtimes.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView thumbnail;

    public NewsViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
    }
}
