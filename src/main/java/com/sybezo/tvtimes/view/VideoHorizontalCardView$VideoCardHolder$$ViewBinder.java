/*
 * Binds the title and thumbnail views of a video card holder by resource id and returns an
 * Unbinder that clears them. a casts the target to VideoCardHolder and looks up title and
 * thumbnail in source through the finder. It casts them to TextView and ImageView and assigns them
 * to itemTitle and ivThumbnail.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class VideoHorizontalCardView$VideoCardHolder$$ViewBinder<T extends VideoHorizontalCardView.VideoCardHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        VideoHorizontalCardView.VideoCardHolder holder = (VideoHorizontalCardView.VideoCardHolder) target;
        VideoCardHolderUnbinder unbinder = new VideoCardHolderUnbinder<>(holder);
        holder.itemTitle = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.title, "field 'itemTitle'"));
        holder.ivThumbnail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'"));
        return unbinder;
    }

    protected static final class VideoCardHolderUnbinder<T extends VideoHorizontalCardView.VideoCardHolder>
            implements Unbinder {
        private T holder;

        protected VideoCardHolderUnbinder(T target) {
            this.holder = target;
        }

        /**
         * Can run only once: the two view fields and the holder reference are nulled, and a later
         * call throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T holder = this.holder;
            holder.itemTitle = null;
            holder.ivThumbnail = null;
            this.holder = null;
        }
    }
}
