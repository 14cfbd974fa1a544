/*
 * Binds the heading and the nested recycler view of a video strip holder by resource id and
 * returns an Unbinder that clears them. a casts the target to VideoHorizontalView.CustomViewHolder
 * and looks up heading and recyler_view in source through the finder. It casts them to TextView
 * and RecyclerView and assigns them to the holder's fields.
 */
package com.sybezo.tvtimes.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class VideoHorizontalView$CustomViewHolder$$ViewBinder<T extends VideoHorizontalView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        VideoHorizontalView.CustomViewHolder holder = (VideoHorizontalView.CustomViewHolder) target;
        VideoHorizontalViewHolderUnbinder unbinder = new VideoHorizontalViewHolderUnbinder<>(holder);
        holder.heading = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.heading, "field 'heading'"));
        holder.recyclerView = (RecyclerView) butterknife.a.b_2.a((View) finder.a(source, R.id.recyler_view, "field 'recyclerView'"));
        return unbinder;
    }

    protected static final class VideoHorizontalViewHolderUnbinder<T extends VideoHorizontalView.CustomViewHolder>
            implements Unbinder {
        private T holder;

        protected VideoHorizontalViewHolderUnbinder(T target) {
            this.holder = target;
        }

        /**
         * Usable once: both fields and the holder reference are nulled, and a second call throws
         * IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T holder = this.holder;
            holder.heading = null;
            holder.recyclerView = null;
            this.holder = null;
        }
    }
}
