/*
 * Binds the close image of a SettingsActivity and returns an object that later clears that
 * binding. The a method casts the target, has the finder look up the view with id close in the
 * source, stores it in closeImage, and returns a BindingUnbinder holding the activity.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements c_2 {

    protected static final class BindingUnbinder<T extends SettingsActivity> implements Unbinder {

        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call on the same unbinder throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.closeImage = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        SettingsActivity activity = (SettingsActivity) target;
        BindingUnbinder<SettingsActivity> bindingUnbinder = new BindingUnbinder<>(activity);
        activity.closeImage = (ImageView) b_2.a(
                (View) finder.a(source, R.id.close, "field 'closeImage'"));
        return bindingUnbinder;
    }
}
