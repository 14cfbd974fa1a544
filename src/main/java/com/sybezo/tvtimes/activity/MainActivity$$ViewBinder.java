/*
 * Fills MainActivity's mDrawer, navigationView and footerView from the source passed to a, routes
 * footer clicks to onFooterClick, and returns an Unbinder that reverses this. The unbinder keeps
 * the target and the footer view so unbind can null the three fields and detach the listener. It
 * works once, because it clears target.
 */
package com.sybezo.tvtimes.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source) {
        final MainActivity target = (MainActivity) targetObject;
        MainActivityUnbinder<MainActivity> unbinder = new MainActivityUnbinder<>(target);
        target.mDrawer = (DrawerLayout) b_2.a((View) finder.a(source, R.id.drawer_layout, "field 'mDrawer'"));
        target.navigationView = (NavigationView) b_2.a((View) finder.a(source, R.id.nvView, "field 'navigationView'"));
        // footerView is the only view here that also takes a click listener, so it alone is stored
        // on the unbinder.
        View view = (View) finder.a(source, R.id.footer_item, "field 'footerView' and method 'onFooterClick'");
        target.footerView = (TextView) b_2.a(view);
        unbinder.clickableView = view;
        // The anonymous listener captures target, which keeps the activity reachable from the view
        // until unbind removes the listener.
        view.setOnClickListener(new a_2() {
            @Override
            public final void a() {
                target.onFooterClick();
            }
        });
        return unbinder;
    }

    protected static final class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
        View clickableView;
        private T target;

        protected MainActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T mainActivity = this.target;
            mainActivity.mDrawer = null;
            mainActivity.navigationView = null;
            this.clickableView.setOnClickListener(null);
            mainActivity.footerView = null;
            this.target = null;
        }
    }
}
