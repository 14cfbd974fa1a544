/*
 * Fills LoginActivity's skip and close fields from the source passed to a, makes a click on close
 * run popTourFragment, and returns an Unbinder that later undoes those bindings. The Unbinder
 * keeps the target and the clicked view, so unbind can run only once per binding.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source) {
        final LoginActivity target = (LoginActivity) targetObject;
        LoginActivityUnbinder<LoginActivity> unbinder = new LoginActivityUnbinder<>(target);
        View view = (View) finder.a(source, R.id.tv_skip, "field 'skip'");
        target.skip = (TextView) b_2.a(view);
        // This view fills close and also receives the click listener. It is stored on the unbinder
        // so unbind can detach that listener.
        View view2 = (View) finder.a(source, R.id.action_close, "field 'close' and method 'popTourFragment'");
        target.close = (ImageView) b_2.a(view2);
        unbinder.clickableView = view2;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears the listener.
        view2.setOnClickListener(new a_2() {
            @Override
            public final void a() {
                target.popTourFragment();
            }
        });
        return unbinder;
    }

    protected static final class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
        View clickableView;
        private T target;

        protected LoginActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled at the end of unbind, so a second call lands here and throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T loginActivity = this.target;
            loginActivity.skip = null;
            this.clickableView.setOnClickListener(null);
            loginActivity.close = null;
            this.target = null;
        }
    }
}
