/*
 * Assigns the channel card of a TVListingGridChannelView from the finder result for its layout id
 * and returns an Unbinder that clears it later. The unbinder keeps the target until its single
 * permitted unbind.
 */
package com.sybezo.tvtimes.view;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class TVListingGridChannelView$$ViewBinder<T extends TVListingGridChannelView> implements ViewBinder
{
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        TVListingGridChannelView channelView = (TVListingGridChannelView)target;

        // The unbinder only stores the target, so creating it before the card field is filled is
        // fine.
        Unbinder unbinder = new ChannelViewUnbinder(channelView);
        channelView.channelCardview = (CardView)Finder.a((View)finder.a(source, R.id.cv_channel, "field 'channelCardview'"));

        return unbinder;
    }

    protected static final class ChannelViewUnbinder<T extends TVListingGridChannelView> implements Unbinder
    {
        private T target;

        protected ChannelViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws IllegalStateException, because the first call nulls the
            // target after clearing the card field.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.channelCardview = null;
            this.target = null;
        }
    }
}
