/*
 * Binds the three widget fields of a CategorySearchView.CustomViewHolder from a source view and
 * returns an unbinder that clears them again. The unbinder keeps the holder as its target. Its
 * unbind method nulls the three fields and then the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class CategorySearchView$CustomViewHolder$$ViewBinder<T extends CategorySearchView.CustomViewHolder> implements butterknife.a.c_2 {

    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        // The target is cast to the holder type, so passing any other object fails with
        // ClassCastException before any field is set.
        CategorySearchView.CustomViewHolder holder = (CategorySearchView.CustomViewHolder) target;
        ViewUnbinder<CategorySearchView.CustomViewHolder> unbinder = new ViewUnbinder<>(holder);
        // Each field gets the view the finder returns for its layout id, cast to the field's
        // widget type.
        holder.autopromptIcon = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.iv_autoprompt_icon, "field 'autopromptIcon'"));
        holder.autopromptText = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_autoprompt_text, "field 'autopromptText'"));
        holder.autopromptGenre = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_autoprompt_genre, "field 'autopromptGenre'"));
        return unbinder;
    }

    protected static final class ViewUnbinder<T extends CategorySearchView.CustomViewHolder> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so clearing is allowed only once per
            // binding.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.autopromptIcon = null;
                this.target.autopromptText = null;
                this.target.autopromptGenre = null;
                this.target = null;
            }
        }
    }
}
