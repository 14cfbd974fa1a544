/*
 * Binds the three views of an updates list row holder by resource id and returns an Unbinder that
 * clears them again. a casts the target to the holder and looks up html_container, tv_heading and
 * thumbnail in source through the finder. It casts each view to its widget type and assigns it to
 * the matching field. The returned unbinder keeps the holder until unbind is called.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class UpdatesListItemView$CustomViewHolder$$ViewBinder<T extends UpdatesListItemView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        UpdatesListItemView.CustomViewHolder holder = (UpdatesListItemView.CustomViewHolder) target;
        UpdatesListItemViewHolderUnbinder unbinder = new UpdatesListItemViewHolderUnbinder<>(holder);
        holder.mHtmlContainer = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.html_container, "field 'mHtmlContainer'"));
        holder.tvHeading = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_heading, "field 'tvHeading'"));
        holder.thumbnail = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.thumbnail, "field 'thumbnail'"));
        return unbinder;
    }

    protected static final class UpdatesListItemViewHolderUnbinder<T extends UpdatesListItemView.CustomViewHolder>
            implements Unbinder {
        private T holder;

        protected UpdatesListItemViewHolderUnbinder(T target) {
            this.holder = target;
        }

        /**
         * Can run only once: it nulls the three view fields and its own holder reference, and a
         * second call throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T holder = this.holder;
            holder.mHtmlContainer = null;
            holder.tvHeading = null;
            holder.thumbnail = null;
            this.holder = null;
        }
    }
}
