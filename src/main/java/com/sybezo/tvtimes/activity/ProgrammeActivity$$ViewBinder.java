/*
 * Binds and unbinds the view fields of ProgrammeActivity. The binder fills the activity's fifteen
 * view fields from the source by layout resource ID. It returns an unbinder that sets the same
 * fifteen fields back to null.
 */
package com.sybezo.tvtimes.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ProgrammeActivity$$ViewBinder<T extends ProgrammeActivity> implements c_2 {
    /**
     * Casts the target to ProgrammeActivity and assigns each bound field in layout order, and the
     * description string passed with each resource ID names the field it fills. The returned
     * unbinder must be kept so the same views can be released later.
     */
    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source)
    {
        ProgrammeActivity target = (ProgrammeActivity) targetObject;
        // The unbinder is built first around the same target, so it clears exactly the instance
        // whose fields are set below.
        BindingUnbinder<ProgrammeActivity> unbinder = new BindingUnbinder<>(target);
        target.progressBar = ((ProgressBar)b_2.a((View)finder.a(source, R.id.progress_bar, "field 'progressBar'")));
        target.title = ((TextView)b_2.a((View)finder.a(source, R.id.tv_title, "field 'title'")));
        target.channel = ((TextView)b_2.a((View)finder.a(source, R.id.tv_channel, "field 'channel'")));
        target.type = ((TextView)b_2.a((View)finder.a(source, R.id.tv_type, "field 'type'")));
        target.pager = ((ViewPager)b_2.a((View)finder.a(source, R.id.viewpager, "field 'pager'")));
        target.tabLayout = ((TabLayout)b_2.a((View)finder.a(source, R.id.tabs, "field 'tabLayout'")));
        target.image = ((ImageView)b_2.a((View)finder.a(source, R.id.thumbnail, "field 'image'")));
        target.addToWatchlist = ((TextView)b_2.a((View)finder.a(source, R.id.tv_watchlist, "field 'addToWatchlist'")));
        target.rate = ((TextView)b_2.a((View)finder.a(source, R.id.tv_rate, "field 'rate'")));
        target.synopsis = ((TextView)b_2.a((View)finder.a(source, R.id.tv_synopsis, "field 'synopsis'")));
        target.llCast = ((RecyclerView)b_2.a((View)finder.a(source, R.id.ll_cast, "field 'llCast'")));
        target.castTitle = ((TextView)b_2.a((View)finder.a(source, R.id.cast_title, "field 'castTitle'")));
        target.showSynopsis = ((TextView)b_2.a((View)finder.a(source, R.id.tv_show_synopsis, "field 'showSynopsis'")));
        target.tvRating = ((TextView)b_2.a((View)finder.a(source, R.id.tv_avg_rating, "field 'tvRating'")));
        target.topLayout = ((RelativeLayout)b_2.a((View)finder.a(source, R.id.rl_top, "field 'topLayout'")));
        return unbinder;
    }
    
    protected static final class BindingUnbinder<T extends ProgrammeActivity>
            implements Unbinder
    {
        /**
         * Set to null by unbind, which is how a second call is detected.
         */
        private T target;

        protected BindingUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.progressBar = null;
            target.title = null;
            target.channel = null;
            target.type = null;
            target.pager = null;
            target.tabLayout = null;
            target.image = null;
            target.addToWatchlist = null;
            target.rate = null;
            target.synopsis = null;
            target.llCast = null;
            target.castTitle = null;
            target.showSynopsis = null;
            target.tvRating = null;
            target.topLayout = null;
            // Dropping the reference lets the activity be collected even if this unbinder is still
            // held.
            target = null;
        }
    }
}
