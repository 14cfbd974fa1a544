/*
 * Fills the six view fields of a BookmarkPagerItemView card holder from a card view and returns an
 * unbinder that clears them. Each field's layout id and a text naming it go through the finder's
 * calls, and the result is cast to the field's type. unbind sets every field and the stored holder
 * to null.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class BookmarkPagerItemView$CustomViewHolder$$ViewBinder<T extends BookmarkPagerItemView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        // target must be a BookmarkPagerItemView.CustomViewHolder, or this cast throws
        // ClassCastException.
        BookmarkPagerItemView.CustomViewHolder holder = (BookmarkPagerItemView.CustomViewHolder) target;
        BookmarkPagerItemViewHolderUnbinder unbinder = new BookmarkPagerItemViewHolderUnbinder(holder);
        holder.thumbail = (ImageView) finder.a((View) finder.a(source, R.id.thumbnail, "field 'thumbail'"));
        holder.delete = (ImageView) finder.a((View) finder.a(source, R.id.iv_delete, "field 'delete'"));
        holder.title = (TextView) finder.a((View) finder.a(source, R.id.title, "field 'title'"));
        holder.cancel = (TextView) finder.a((View) finder.a(source, R.id.tv_cancel, "field 'cancel'"));
        // deleteLayout is the confirmation area that the card shows after its delete icon is
        // tapped.
        holder.deleteLayout = (LinearLayout) finder.a((View) finder.a(source, R.id.delete_layout, "field 'deleteLayout'"));
        holder.deleteButton = (TextView) finder.a((View) finder.a(source, R.id.tv_delete, "field 'deleteButton'"));
        return unbinder;
    }

    protected static final class BookmarkPagerItemViewHolderUnbinder<T extends BookmarkPagerItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected BookmarkPagerItemViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws IllegalStateException rather than
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.thumbail = null;
            target.delete = null;
            target.title = null;
            target.cancel = null;
            target.deleteLayout = null;
            target.deleteButton = null;
            this.target = null;
        }
    }
}
