/*
 * Sets and clears the three view fields of ProgrammeRelatedFragment. The binding method assigns
 * progressBar, llContainer and noDataFound from the finder by view id, then returns a
 * BindingReleaser that holds the fragment. Calling unbind on that releaser nulls the same three
 * fields.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class ProgrammeRelatedFragment$$ViewBinder<T extends ProgrammeRelatedFragment>
    implements c_2
{

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source)
    {
        ProgrammeRelatedFragment fragment = (ProgrammeRelatedFragment)target;
        BindingReleaser<ProgrammeRelatedFragment> unbinder = new BindingReleaser<>(fragment);
        // The fields set here must match the ones nulled in BindingReleaser.unbind, so a newly
        // bound field needs a line in both places.
        fragment.progressBar = (ProgressBar)b_2.a((View)finder.a(source, R.id.progress_bar, "field 'progressBar'"));
        fragment.llContainer = (LinearLayout)b_2.a((View)finder.a(source, R.id.ll_container, "field 'llContainer'"));
        fragment.noDataFound = (TextView)b_2.a((View)finder.a(source, R.id.no_data_found, "field 'noDataFound'"));
        return unbinder;
    }

    /**
     * Holds the bound fragment until unbind, then drops the reference.
     */
    protected static final class BindingReleaser<T extends ProgrammeRelatedFragment>
        implements Unbinder
    {

        @Override
        public final void unbind()
        {
            // target is nulled at the end of a successful unbind, so any second call throws
            // IllegalStateException.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                T programmerelatedfragment = target;
                programmerelatedfragment.progressBar = null;
                programmerelatedfragment.llContainer = null;
                programmerelatedfragment.noDataFound = null;
                target = null;
                return;
            }
        }

        private T target;

        protected BindingReleaser(T t)
        {
            target = t;
        }
    }
}
