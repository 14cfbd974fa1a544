/*
 * Binds the search screen's eight view fields to views looked up by id, and returns an unbinder
 * that clears them. The binding method assigns the search box, clear icon, expandable results
 * list, no-data text, progress bar, past-search container, past-search list and toolbar on the
 * activity, then returns a BindingUnbinder that holds that activity. unbind nulls the same eight
 * fields and then its own reference, so it works once; a second call throws IllegalStateException.
 */
package com.sybezo.tvtimes.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        SearchActivity activity = (SearchActivity) target;
        // The unbinder is created before the lookups but returned only after all eight fields are
        // assigned.
        BindingUnbinder bindingUnbinder = new BindingUnbinder(activity);
        activity.etSearchBox = (EditText) b_2.a((View) finder.a(source, R.id.actv_search, "field 'etSearchBox'"));
        activity.mClearSearch = (ImageView) b_2.a((View) finder.a(source, R.id.iv_clear_search, "field 'mClearSearch'"));
        activity.exListView = (ExpandableListView) b_2.a((View) finder.a(source, R.id.lvExp, "field 'exListView'"));
        activity.noDataFound = (TextView) b_2.a((View) finder.a(source, R.id.no_data_found, "field 'noDataFound'"));
        activity.progressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"));
        // The field is declared as a plain View, so the lookup result is assigned directly,
        // without the narrowing cast and b_2.a wrapping used on the other lookups.
        activity.llPastSearch = (View) finder.a(source, R.id.ll_past_search, "field 'llPastSearch'");
        activity.listPastSearch = (ListView) b_2.a((View) finder.a(source, R.id.list_past_searches, "field 'listPastSearch'"));
        activity.toolbar = (Toolbar) b_2.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
        return bindingUnbinder;
    }

    protected static final class BindingUnbinder<T extends SearchActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.etSearchBox = null;
            this.target.mClearSearch = null;
            this.target.exListView = null;
            this.target.noDataFound = null;
            this.target.progressBar = null;
            this.target.llPastSearch = null;
            this.target.listPastSearch = null;
            this.target.toolbar = null;
            // Clearing target last is what makes a repeated unbind hit the check above.
            this.target = null;
        }
    }
}
