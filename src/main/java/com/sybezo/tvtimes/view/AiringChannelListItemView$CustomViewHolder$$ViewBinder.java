/*
 * Fills the layout, name and checkbox fields of an AiringChannelListItemView holder from a row
 * view and returns an unbinder that clears them. Each field's layout id and a text naming it go
 * through the finder's calls, and the result is cast to the field's type. unbind sets all three
 * fields and the stored holder to null.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class AiringChannelListItemView$CustomViewHolder$$ViewBinder<T extends AiringChannelListItemView.CustomViewHolder>
        implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        // target must be an AiringChannelListItemView.CustomViewHolder, or this cast throws
        // ClassCastException.
        AiringChannelListItemView.CustomViewHolder holder = (AiringChannelListItemView.CustomViewHolder) target;
        AiringChannelViewHolderUnbinder unbinder = new AiringChannelViewHolderUnbinder(holder);
        holder.channelLayout = (LinearLayout) finder.a((View) finder.a(source, R.id.rl_channel, "field 'channelLayout'"));
        holder.channelName = (TextView) finder.a((View) finder.a(source, R.id.tv_channel, "field 'channelName'"));
        holder.channelCheckbox = (CheckBox) finder.a((View) finder.a(source, R.id.cb_channel, "field 'channelCheckbox'"));
        return unbinder;
    }

    protected static final class AiringChannelViewHolderUnbinder<T extends AiringChannelListItemView.CustomViewHolder> implements Unbinder {
        private T target;

        protected AiringChannelViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once target is null, a second unbind throws IllegalStateException.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.channelLayout = null;
            target.channelName = null;
            target.channelCheckbox = null;
            this.target = null;
        }
    }
}
