/*
 * Holds a section heading row: the heading text and a show-all view, found once by id. The element
 * with id iv_show_all is cast to TextView, so it must be a TextView or subclass.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sybezo.tvtimes.R;

public class HeadingViewHolder extends RecyclerView.ViewHolder {
    public final TextView heading;
    public final TextView showAll;

    public HeadingViewHolder(View itemView) {
        super(itemView);

        heading = (TextView) itemView.findViewById(R.id.heading);
        showAll = (TextView) itemView.findViewById(R.id.iv_show_all);
    }

}
