/*
 * Holds a news photo row's title, photo count and thumbnail. They are looked up once in the
 * constructor by the title, photo_count and thumbnail ids, so binding code can set them directly
 * on each reuse.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybezo.tvtimes.R;

public class NewsPhotoViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView photoCount;
    public final ImageView thumbnail;

    public NewsPhotoViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        photoCount = (TextView) itemView.findViewById(R.id.photo_count);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
    }
}
