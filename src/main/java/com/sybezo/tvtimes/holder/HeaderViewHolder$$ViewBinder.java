/*
 * Fills and later clears the view fields of a HeaderViewHolder. The binding method looks up three
 * ids in the source view, casts each result to its widget type and stores it on the holder. It
 * returns an unbinder that remembers the holder, and calling unbind sets the same three fields
 * back to null.
 */
package com.sybezo.tvtimes.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        HeaderViewHolder holder = (HeaderViewHolder) target;
        Unbinder headerViewHolderUnbinder = new HeaderViewHolderUnbinder(holder);
        holder.thumbnail = (ImageView) b_2.a((View) finder.a(source, R.id.thumbnail, "field 'thumbnail'"));
        holder.photoCount = (TextView) b_2.a((View) finder.a(source, R.id.tv_photo_count, "field 'photoCount'"));
        holder.heading = (TextView) b_2.a((View) finder.a(source, R.id.headline, "field 'heading'"));
        return headerViewHolderUnbinder;
    }

    protected static final class HeaderViewHolderUnbinder<T extends HeaderViewHolder> implements Unbinder {
        private T holder;

        protected HeaderViewHolderUnbinder(T holderInject) {
            this.holder = holderInject;
        }

        @Override
        public final void unbind() {
            // unbind works only once: it drops its holder reference at the end, so a second call
            // throws IllegalStateException before touching any field.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.holder;
            target.thumbnail = null;
            target.photoCount = null;
            target.heading = null;
            this.holder = null;
        }
    }
}
