/*
 * Fills the four view fields of an AdsNextStoryView holder from a row view and returns an object
 * that clears them again. For each field, the layout id and a text naming the field go through the
 * finder's calls, and the result is cast to the field's widget type. The unbinder keeps the holder
 * until unbind sets all four fields to null and drops the holder.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class AdsNextStoryView$CustomViewHolder$$ViewBinder<T extends AdsNextStoryView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        AdsNextStoryView.CustomViewHolder holder = (AdsNextStoryView.CustomViewHolder) target;
        AdsNextStoryViewHolderUnbinder unbinder = new AdsNextStoryViewHolderUnbinder(holder);
        holder.tvNextStoryHeadLine = (TextView) finder.a((View) finder.a(source, R.id.tv_next_story_heading, "field 'tvNextStoryHeadLine'"));
        holder.tvNextStoryDateline = (TextView) finder.a((View) finder.a(source, R.id.tv_next_story_dateline, "field 'tvNextStoryDateline'"));
        holder.llRecommendcontainer = (LinearLayout) finder.a((View) finder.a(source, R.id.ll_recommed_container, "field 'llRecommendcontainer'"));
        holder.llNextStoryContainer = (LinearLayout) finder.a((View) finder.a(source, R.id.ll_next_story_container, "field 'llNextStoryContainer'"));
        return unbinder;
    }

    protected static final class AdsNextStoryViewHolderUnbinder<T extends AdsNextStoryView.CustomViewHolder> implements Unbinder {
        private T target;

        protected AdsNextStoryViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder clears its
            // holder at most once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.tvNextStoryHeadLine = null;
            target.tvNextStoryDateline = null;
            target.llRecommendcontainer = null;
            target.llNextStoryContainer = null;
            this.target = null;
        }
    }
}
