/*
 * Assigns the six view fields of an AlertPreferencesFragment from the source object, one call per
 * layout id, and returns an unbinder that nulls the same six fields. The unbinder clears the
 * fields once; calling it again throws.
 */
package com.sybezo.tvtimes.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class AlertPreferencesFragment$$ViewBinder<T extends AlertPreferencesFragment> implements c_2 {
    @Override
    public final Unbinder a(final b_2 finder, Object target, Object source) {
        // The unbinder is created before the fields are assigned and tracks the same fragment
        // instance.
        AlertPreferencesFragment fragment = (AlertPreferencesFragment) target;
        AlertPreferencesFragment$$ViewBinder.AlertPreferencesUnbinder<AlertPreferencesFragment> unbinder = new AlertPreferencesFragment$$ViewBinder.AlertPreferencesUnbinder<>(fragment);
        // Each field is set by looking up its id in the source and casting the result to the
        // field's widget type; the description string names the field being bound.
        fragment.notifyMeLayout = (LinearLayout) b_2.a((View) finder.a(source, com.sybezo.tvtimes.R.id.rl_reminder_of_event, "field 'notifyMeLayout'"));
        fragment.alarmBefore = (TextView) b_2.a((View) finder.a(source, R.id.tv_alarm_before, "field 'alarmBefore'"));
        fragment.pushNotification = (SwitchCompat) b_2.a((View) finder.a(source, R.id.s_push_notification, "field 'pushNotification'"));
        fragment.addToCalender = (SwitchCompat) b_2.a((View) finder.a(source, R.id.s_add_to_calender, "field 'addToCalender'"));
        fragment.addAlertsToWatchlist = (SwitchCompat) b_2.a((View) finder.a(source, R.id.s_add_alerts_to_watchlist, "field 'addAlertsToWatchlist'"));
        fragment.notifyMeOfWatchlist = (SwitchCompat) b_2.a((View) finder.a(source, R.id.s_notify_of_my_watchlist, "field 'notifyMeOfWatchlist'"));
        return unbinder;
    }

    /**
     * The target stays non-null only between binding and unbind; a null target means the bindings
     * are already cleared.
     */
    protected static final class AlertPreferencesUnbinder<T extends AlertPreferencesFragment> implements Unbinder {
        private T target;

        protected AlertPreferencesUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                // The fields cleared here are the same six assigned in the binder method, so the
                // two lists must change together.
                target.notifyMeLayout = null;
                target.alarmBefore = null;
                target.pushNotification = null;
                target.addToCalender = null;
                target.addAlertsToWatchlist = null;
                target.notifyMeOfWatchlist = null;
                // Nulling the reference makes a second unbind throw instead of silently repeating.
                this.target = null;
            }
        }
    }
}
