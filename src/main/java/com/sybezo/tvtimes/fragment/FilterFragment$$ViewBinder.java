/*
 * Binds a FilterFragment's annotated view fields and its two toolbar click handlers to views taken
 * from the given source, then returns a holder that undoes this binding later. Click listeners go
 * on the cancel and done views, and the holder keeps both views so that unbind can detach the
 * listeners. unbind then nulls all seven fields that bind assigned and throws if it is called a
 * second time.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class FilterFragment$$ViewBinder<T extends FilterFragment> implements c_2 {

    @Override
    public final Unbinder a(final b_2 finder, Object target, Object source) {
        final FilterFragment fragment = (FilterFragment)target;
        // The holder needs the fragment so that unbind can clear its fields. It also stores the
        // two views that get click listeners.
        final BindingsHolder unbinder = new BindingsHolder<>(fragment);

        View view = (View) finder.a(source, R.id.toolbar_cancel, "field 'toolbarCancel' and method 'onToolbarCancelClick'");
        fragment.toolbarCancel = (ImageView) b_2.a(view);
        // Stored apart from the fragment field because unbind nulls that field but still has to
        // remove this view's listener.
        unbinder.cancelView = view;

        // Each click on the cancel view runs the fragment's onToolbarCancelClick.
        view.setOnClickListener(new a_2() {
            @Override
            public void a() {
                fragment.onToolbarCancelClick();
            }
        });

        // Fields without a click method only get assigned here, so unbind only has to null them.
        fragment.tvChannelInfo = (TextView) b_2.a((View) finder.a(source, R.id.tv_channel_info, "field 'tvChannelInfo'"));
        view = (View) finder.a(source, R.id.toolbar_done, "field 'toolbarDone' and method 'onToolbarDoneClick'");

        fragment.toolbarDone = (ImageView) b_2.a(view);
        unbinder.doneView = view;

        // Each click on the done view runs the fragment's onToolbarDoneClick.
        view.setOnClickListener(new a_2() {
            @Override
            public void a() {
                fragment.onToolbarDoneClick();
            }
        });

        fragment.btnClear = (Button)b_2.a((View) finder.a(source, R.id.btn_clear, "field 'btnClear'"));
        fragment.llContainer = (LinearLayout)b_2.a((View) finder.a(source, R.id.ll_container, "field 'llContainer'"));
        fragment.llChannelItems = (LinearLayout)b_2.a((View) finder.a(source, R.id.ll_channel_items, "field 'llChannelItems'"));
        fragment.llChannel = (LinearLayout)b_2.a((View) finder.a(source, R.id.ll_channel, "field 'llChannel'"));

        return unbinder;
    }

    protected static final class BindingsHolder<T extends FilterFragment> implements Unbinder {
        /**
         * A null target marks a holder whose bindings have already been cleared.
         */
        private T target;
        View cancelView, doneView;

        protected BindingsHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                // Listeners are detached before the fields are nulled. This works because the
                // holder's own view references stay set.
                cancelView.setOnClickListener(null);
                target.toolbarCancel = null;
                target.tvChannelInfo = null;
                doneView.setOnClickListener(null);
                target.toolbarDone = null;
                target.btnClear = null;
                target.llContainer = null;
                target.llChannelItems = null;
                target.llChannel = null;
                // Clearing target last makes any later unbind call hit the IllegalStateException
                // branch.
                this.target = null;
            }
        }
    }
}
