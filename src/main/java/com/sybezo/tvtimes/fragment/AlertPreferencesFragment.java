/*
 * Settings screen for alert preferences. Four switches mirror stored boolean preferences, a text
 * shows how long before an event the alarm fires, and tapping the reminder row opens
 * EventAlertFragment. setUpScreen loads the stored values into the views and then registers this
 * fragment as their click listener. onClick writes each switch back, logs an on or off analytics
 * event, and for the watchlist switch schedules or cancels alarms. screenPath is built in onCreate
 * and is used both for screen tracking and when opening the child fragment.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.mywatchlist.WatchlistAlarmManager;
import com.sybezo.tvtimes.util.AppUtils;

public class AlertPreferencesFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.s_add_alerts_to_watchlist)
    SwitchCompat addAlertsToWatchlist;
    @BindView(R.id.s_add_to_calender)
    SwitchCompat addToCalender;
    @BindView(R.id.tv_alarm_before)
    TextView alarmBefore;
    @BindView(R.id.rl_reminder_of_event)
    LinearLayout notifyMeLayout;
    @BindView(R.id.s_notify_of_my_watchlist)
    SwitchCompat notifyMeOfWatchlist;
    @BindView(R.id.s_push_notification)
    SwitchCompat pushNotification;
    private String screenPath;

    /**
     * An empty bundle is still set so that getArguments() in onCreate is never null; with no
     * GTM_PATH the path starts with "/".
     */
    public static AlertPreferencesFragment newInstance() {
        Bundle bundle = new Bundle();
        AlertPreferencesFragment alertPreferencesFragment = new AlertPreferencesFragment();
        alertPreferencesFragment.setArguments(bundle);
        return alertPreferencesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a GTM_PATH of "home" gives "home/" followed by the alert-preferences
        // category string.
        screenPath = getArguments().getString("GTM_PATH", "")+ "/" +getResources().getString(R.string.event_category_alert_preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alert_preferences, container, false);
        // The returned Unbinder is discarded, so these bindings are not cleared by this fragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
       // Runs on every resume, so returning from the event-alert screen is tracked again.
       AppUtils.trackScreen(screenPath);
    }

    @Override
    protected final void setUpScreen() {
        setActivityTitle(context.getResources().getString(R.string.alert_preferences));
        // Missing preference keys read as false, so a fresh install shows all switches off.
        this.pushNotification.setChecked(AppUtils.getBoolean(getContext(), "IS_PUSH_NOTIFICATION", false));
        this.addToCalender.setChecked(AppUtils.getBoolean(getContext(), "IS_ADD_TO_CALENDER", false));
        this.addAlertsToWatchlist.setChecked(AppUtils.getBoolean(getContext(), "IS_ADD_ALERTS_TO_WATCHLIST", false));
        this.notifyMeOfWatchlist.setChecked(AppUtils.getBoolean(getContext(), "IS_NOTIFY_ME_OF_WATCHLIST", false));
        int alarmMinutesBefore = AppUtils.getIntPref(this.context, "ALARM_MINS_BEFORE");
        String displayText = "";
        // Integer division drops remainders: 45 gives "45 Mins Before", 90 gives "1 Hrs Before",
        // 120 gives "2 Hrs Before", and 2000 gives "1 Days Before". A negative value falls into
        // the minutes branch.
        if (alarmMinutesBefore == 0) {
            displayText = getResources().getString(R.string.at_the_time_of_event);
        } else if (alarmMinutesBefore < 60) {
            displayText = alarmMinutesBefore + " Mins Before";
        } else if (alarmMinutesBefore == 60) {
            displayText = "1 Hour Before";
        } else if (alarmMinutesBefore < 1440) {
            displayText = (alarmMinutesBefore / 60) + " Hrs Before";
        } else if (alarmMinutesBefore == 1440) {
            displayText = "1 Day Before";
        } else if (alarmMinutesBefore >= 1440) {
            displayText = (alarmMinutesBefore / 1440) + " Days Before";
        }
        this.alarmBefore.setText(displayText);
        // The click listener runs after the switch has toggled, so onClick reads the new state
        // through isChecked.
        this.pushNotification.setOnClickListener(this);
        this.addToCalender.setOnClickListener(this);
        this.addAlertsToWatchlist.setOnClickListener(this);
        this.notifyMeOfWatchlist.setOnClickListener(this);
        this.notifyMeLayout.setOnClickListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // This assumes the menu contains action_search; menu.findItem would return null
            // otherwise.
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all five views and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.s_push_notification:
                AppUtils.putBoolean(getContext(), "IS_PUSH_NOTIFICATION", this.pushNotification.isChecked());
                return;
            case R.id.rl_reminder_of_event:
                EventAlertFragment eventAlertFragment = EventAlertFragment.newInstance();
                ((BaseActivity) this.context).addFragment(eventAlertFragment,screenPath);
                return;
            case R.id.s_add_alerts_to_watchlist:
                AppUtils.putBoolean(getContext(), "IS_ADD_ALERTS_TO_WATCHLIST", this.addAlertsToWatchlist.isChecked());
                // Reads back the value just written, so the branch follows the new switch state.
                if (AppUtils.getBoolean(getContext(), "IS_ADD_ALERTS_TO_WATCHLIST", false)) {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_on_alert_to_watchlist), getResources().getString(R.string.event_action_turn_on_alert_to_watchlist),
                            getResources().getString(R.string.event_category_alert_preferences), "Add alerts to watchlist");
                    return;
                }
                AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_off_alert_to_watchlist), getResources().getString(R.string.event_action_turn_off_alert_to_watchlist),
                        getResources().getString(R.string.event_category_alert_preferences), "Add alerts to watchlist");
                return;
            case R.id.s_add_to_calender:
                AppUtils.putBoolean(getContext(), "IS_ADD_TO_CALENDER", this.addToCalender.isChecked());
                if (AppUtils.getBoolean(getContext(), "IS_ADD_TO_CALENDER", false)) {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_on_add_to_calendar), getResources().getString(R.string.event_action_turn_on_add_to_calendar),
                            getResources().getString(R.string.event_category_alert_preferences), "Add to calendar");
                    return;
                }
                AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_off_add_to_calendar), getResources().getString(R.string.event_action_turn_off_add_to_calendar),
                        getResources().getString(R.string.event_category_alert_preferences), "Add to calendar");
                return;
            case R.id.s_notify_of_my_watchlist:
                AppUtils.putBoolean(getContext(), "IS_NOTIFY_ME_OF_WATCHLIST", this.notifyMeOfWatchlist.isChecked());
                if (this.notifyMeOfWatchlist.isChecked()) {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_on_watchlist_notification), getResources().getString(R.string.event_action_turn_on_watchlist_notification),
                            getResources().getString(R.string.event_category_alert_preferences), "Notify of watchlist episode");
                } else {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_turn_off_watchlist_notification), getResources().getString(R.string.event_action_turn_off_watchlist_notification),
                            getResources().getString(R.string.event_category_alert_preferences), "Notify of watchlist episode");
                }
                // Turning the switch on schedules alarms from the current time; turning it off
                // cancels them.
                if (this.notifyMeOfWatchlist.isChecked()) {
                    WatchlistAlarmManager.getInstance();
                    WatchlistAlarmManager.scheduleAlarms(this.context, System.currentTimeMillis());
                    return;
                }
                WatchlistAlarmManager.getInstance();
                WatchlistAlarmManager.cancelAlarms(this.context);
                return;
            default:
                return;
        }
    }
}
