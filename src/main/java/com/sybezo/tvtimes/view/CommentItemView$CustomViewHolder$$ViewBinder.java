/*
 * Fills and clears the view fields of a CommentItemView.CustomViewHolder. Method a looks up twelve
 * views in source by layout id and assigns each to the matching holder field, then returns a
 * BindingUnbinder that later nulls those same twelve fields and drops its holder reference.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class CommentItemView$CustomViewHolder$$ViewBinder<T extends CommentItemView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        // The target is cast straight to the holder type rather than to T, so a target of any
        // other type fails here with a ClassCastException.
        CommentItemView.CustomViewHolder holder = (CommentItemView.CustomViewHolder) target;
        // The unbinder is created before any field is set and keeps its own reference to the
        // holder, which is what unbind later clears.
        BindingUnbinder<CommentItemView.CustomViewHolder> unbinder = new BindingUnbinder<>(holder);
        // Each lookup passes the source, an R.id value and a label naming the field, and the
        // result goes through the static b_2.a before the cast. Some ids differ from the field
        // names: user_image fills user, tv_byline fills location, tv_dateline fills time and
        // show_more fills more. A view of another type under one of these ids fails with a
        // ClassCastException at bind time.
        holder.user = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.user_image, "field 'user'"));
        holder.flag = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.flag, "field 'flag'"));
        holder.email = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.user_email, "field 'email'"));
        holder.location = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_byline, "field 'location'"));
        holder.time = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.tv_dateline, "field 'time'"));
        holder.comment = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.comment, "field 'comment'"));
        holder.more = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.show_more, "field 'more'"));
        holder.reply = (ImageView) butterknife.a.b_2.a((View) finder.a(source, R.id.reply, "field 'reply'"));
        holder.like = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.like, "field 'like'"));
        holder.llLike = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_like, "field 'llLike'"));
        holder.dislike = (TextView) butterknife.a.b_2.a((View) finder.a(source, R.id.dislike, "field 'dislike'"));
        holder.llDislike = (LinearLayout) butterknife.a.b_2.a((View) finder.a(source, R.id.ll_dislike, "field 'llDislike'"));
        return unbinder;
    }

    protected static final class BindingUnbinder<T extends CommentItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null at the end of the first call, a second unbind on the
            // same unbinder throws, so each unbinder can be used once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T t = this.target;
            t.user = null;
            t.flag = null;
            t.email = null;
            t.location = null;
            t.time = null;
            t.comment = null;
            t.more = null;
            t.reply = null;
            t.like = null;
            t.llLike = null;
            t.dislike = null;
            t.llDislike = null;
            this.target = null;
        }
    }
}
