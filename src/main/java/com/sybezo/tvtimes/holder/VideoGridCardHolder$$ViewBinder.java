/*
 * Fills and clears the three view fields of a VideoGridCardHolder. The binding method looks up the
 * thumbnail, item_bookmark and title ids in the source, casts them to ImageView, ImageView and
 * TextView, and assigns them. It returns an unbinder that holds the holder, whose unbind nulls all
 * three fields and drops its reference.
 */
package com.sybezo.tvtimes.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class VideoGridCardHolder$$ViewBinder<T extends VideoGridCardHolder> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        VideoGridCardHolder holder = (VideoGridCardHolder) target;
        Unbinder videoGridCardHolderUnbinder = new VideoGridCardHolderUnbinder(holder);
        holder.ivThumbnail = (ImageView) b_2.a((View) finder.a(source, R.id.thumbnail, "field 'ivThumbnail'"));
        holder.ivBookmark = (ImageView) b_2.a((View) finder.a(source, R.id.item_bookmark, "field 'ivBookmark'"));
        holder.title = (TextView) b_2.a((View) finder.a(source, R.id.title, "field 'title'"));
        return videoGridCardHolderUnbinder;
    }

    protected static final class VideoGridCardHolderUnbinder<T extends VideoGridCardHolder> implements Unbinder {
        private T holder;

        protected VideoGridCardHolderUnbinder(T holderInject) {
            this.holder = holderInject;
        }

        @Override
        public final void unbind() {
            // The holder reference is this unbinder's only state: non-null means the bindings are
            // live, and null means unbind already ran, so another call throws
            // IllegalStateException.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.holder;
            target.ivThumbnail = null;
            target.ivBookmark = null;
            target.title = null;
            this.holder = null;
        }
    }
}
