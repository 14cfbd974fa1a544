/*
 * Fills the eleven view fields of a schedule row holder from a source by resource id: six text
 * views, two images, two relative layouts and one linear layout. It returns an unbinder that later
 * sets every one of those fields back to null. The unbinder keeps the holder only until its first
 * unbind. A second call throws IllegalStateException, so each bind result should be unbound once.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ScheduleListItemView$CustomViewHolder$$ViewBinder<T extends ScheduleListItemView.CustomViewHolder> implements c_2 {

    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source) {
        ScheduleListItemView.CustomViewHolder target = (ScheduleListItemView.CustomViewHolder) targetObject;
        // Created before the lookups so that it wraps the same holder whose fields are then
        // filled.
        ViewHolderUnbinder<ScheduleListItemView.CustomViewHolder> viewBinding = new ViewHolderUnbinder<>(target);

        // Each call passes the resource id and a label naming the field being filled. The returned
        // view is cast to the field's declared type, so a layout element of another type fails
        // here with ClassCastException.
        target.time = (TextView) b_2.a((View) finder.a(source, R.id.item_time, "field 'time'"));
        target.ampm = (TextView) b_2.a((View) finder.a(source, R.id.item_time_am, "field 'ampm'"));
        target.gotoProgramme = (TextView) b_2.a((View) finder.a(source, R.id.tv_programme_details, "field 'gotoProgramme'"));
        target.description = (TextView) b_2.a((View) finder.a(source, R.id.tv_description, "field 'description'"));
        target.episode = (TextView) b_2.a((View) finder.a(source, R.id.item_episode, "field 'episode'"));
        target.title = (TextView) b_2.a((View) finder.a(source, R.id.title, "field 'title'"));
        target.alarm = (ImageView) b_2.a((View) finder.a(source, R.id.item_alarm, "field 'alarm'"));
        target.closeDescription = (ImageView) b_2.a((View) finder.a(source, R.id.close_description, "field 'closeDescription'"));
        // Two relative layouts follow: layout_parent, whose background marks the expanded row, and
        // layout_description, which is shown or hidden.
        target.layoutParent = (RelativeLayout) b_2.a((View) finder.a(source, R.id.layout_parent, "field 'layoutParent'"));
        target.layoutDescription = (RelativeLayout) b_2.a((View) finder.a(source, R.id.layout_description, "field 'layoutDescription'"));
        // The clickable row area is the layout_item element stored in openDescription. If that
        // element is not a LinearLayout in the row layout, this cast fails.
        target.openDescription = (LinearLayout) b_2.a((View) finder.a(source, R.id.layout_item, "field 'openDescription'"));
        return viewBinding;
    }

    protected static final class ViewHolderUnbinder<T extends ScheduleListItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The null target is the only marker of an earlier unbind, so the check must come
            // before any field is touched.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                ((ScheduleListItemView.CustomViewHolder)this.target).time = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).ampm = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).gotoProgramme = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).description = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).episode = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).title = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).alarm = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).closeDescription = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).layoutParent = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).layoutDescription = null;
                ((ScheduleListItemView.CustomViewHolder)this.target).openDescription = null;
                // Clearing the reference last means every field is nulled before the unbinder
                // marks itself spent.
                this.target = null;
            }
        }
    }
}
