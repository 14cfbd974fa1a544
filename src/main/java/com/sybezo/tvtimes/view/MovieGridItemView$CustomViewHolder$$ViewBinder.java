/*
 * Binds the five views of a movie grid card into MovieGridItemView.CustomViewHolder and returns an
 * unbinder that clears them. Each view is looked up by id with findRequiredView and assigned to
 * the holder field with the same role. findRequiredView is given a field description for its error
 * message.
 */
package com.sybezo.tvtimes.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class MovieGridItemView$CustomViewHolder$$ViewBinder<T extends MovieGridItemView.CustomViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MovieGridViewUnbinder movieGridViewUnbinder = new MovieGridViewUnbinder(target);
        target.thumbnail = (ImageView) Finder.a(finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'"));
        target.itemTitle = (TextView) Finder.a(finder.findRequiredView(source, R.id.title, "field 'itemTitle'"));
        // The view with id item_type_or_date goes into itemType, which MovieGridItemView fills
        // with the formatted start time.
        target.itemType = (TextView) Finder.a(finder.findRequiredView(source, R.id.item_type_or_date, "field 'itemType'"));
        target.itemChannel = (TextView) Finder.a(finder.findRequiredView(source, R.id.item_channel, "field 'itemChannel'"));
        target.alarm = (ImageView) Finder.a(finder.findRequiredView(source, R.id.iv_alarm, "field 'alarm'"));
        return movieGridViewUnbinder;
    }

    /**
     * Keeps a reference to the holder only until unbind. The reference is set to null after the
     * fields are cleared, so calling unbind again throws IllegalStateException.
     */
    protected static final class MovieGridViewUnbinder<T extends MovieGridItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected MovieGridViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.thumbnail = null;
            target.itemTitle = null;
            target.itemType = null;
            target.itemChannel = null;
            target.alarm = null;
            this.target = null;
        }
    }
}
