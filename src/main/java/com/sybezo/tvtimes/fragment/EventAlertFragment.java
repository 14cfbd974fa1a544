/*
 * Lets the user pick how long before a programme the alert goes off, from a list of seven choices:
 * at the time; 5, 15, 30 and 45 minutes; an adjustable hours row; and an adjustable days row.
 * setUpScreen reads the saved ALARM_MINS_BEFORE preference, populateItems builds the rows and
 * checks the one matching that value, and an EventAlertItemView renders them with a listener.
 * Choices made through the listener move the check mark or rewrite the hours or days row, and save
 * the new value back to the same preference.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.EventAlertItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.EventAlertItemView;

import java.util.ArrayList;
import java.util.Arrays;

public class EventAlertFragment extends BaseFragment {

    SingleItemRecycleAdapter adapter;
    ArrayList<EventAlertItem> alertItems;
    private LinearLayout container;
    /**
     * Positions of the days and hours rows in alertItems; populateItems records them as it adds
     * those rows, giving 6 and 5.
     */
    int daysItemIndex;
    int hoursItemIndex;
    /**
     * Alert lead time in minutes, loaded from the preference and replaced on each minutes
     * selection.
     */
    int minutesBefore;
    private ProgressBar progressBar;
    private ArrayList<RecycleAdapterParams> adapterParams;
    private RecycleMultiItemView recycleView;
    private String gtmPath;

    public static EventAlertFragment newInstance() {
        Bundle bundle = new Bundle();
        EventAlertFragment fragment = new EventAlertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        gtmPath = getArguments().getString("GTM_PATH", "") + "/" +
                getResources().getString(R.string.event_category_event_alert);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_event_alert, parent, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPath);
    }

    @Override
    protected final void setUpScreen() {

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);

        recycleView = new RecycleMultiItemView(context);
        // Pull-to-refresh is off because the list is built locally with no request.
        recycleView.isPullRefrshEnabled(false);
        adapter = new SingleItemRecycleAdapter();

        adapterParams = new ArrayList();
        alertItems = new ArrayList();
        minutesBefore = AppUtils.getIntPref(this.context, "ALARM_MINS_BEFORE");

        setActivityTitle(this.context.getResources().getString(R.string.event_alert));

        // Must run after minutesBefore is read, since that value decides which row starts checked
        // and how the hours and days rows are titled.
        populateItems();

        EventAlertItemView view = new EventAlertItemView(context, new EventAlertItemView.ReminderListener() {
            // Clears every check, then checks one row: 60 to 1439 minutes checks the hours row,
            // above 1440 the days row, and anything else the row whose minutes equal i exactly.
            // For example, 120 checks the hours row, 15 checks the 15-minute row, and exactly 1440
            // checks the days row only while that row holds 1440.
            public void onMinutesSelected(int i) {
                for (int j = 0; j < alertItems.size(); j++) {
                    alertItems.get(j).setChecked(false);
                }
                if (i >= 60 && i < 1440) {
                    alertItems.get(hoursItemIndex).setChecked(true);
                } else if (i > 1440) {
                    alertItems.get(daysItemIndex).setChecked(true);
                } else {
                    for (int index = 0; index < alertItems.size(); index++) {
                        if (i == alertItems.get(index).getMinutes()) {
                            alertItems.get(index).setChecked(true);
                        }
                    }
                }
                minutesBefore = i;
                adapter.notifyDataSetChanged();
                AppUtils.putInt(context, "ALARM_MINS_BEFORE", i);
            }

            // z picks the hours row when true and the days row otherwise. That row takes the given
            // title and minutes and the value is saved, but the check marks and minutesBefore are
            // left as they were.
            public void onReminderSet(String str, int i, boolean z) {
                int i2;
                if (z) {
                    i2 = hoursItemIndex;
                } else {
                    i2 = daysItemIndex;
                }
                alertItems.get(i2).setTitle(str);
                alertItems.get(i2).setMinutes(i);
                adapter.notifyDataSetChanged();
                AppUtils.putInt(context, "ALARM_MINS_BEFORE", i);
            }
        });

        RecycleAdapterParams params = new RecycleAdapterParams(alertItems, view);
        adapterParams.add(params);

        if(adapterParams.size()>0){
            adapter.setAdapterParams(adapterParams);
            recycleView.setAdapter(adapter);
        }

        // The progress bar is hidden at once because nothing is loaded over the network.
        progressBar.setVisibility(View.GONE);
        if(container != null){
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(recycleView.getPopulatedView());
        }
    }

    /**
     * Builds the seven rows in display order. The hours and days rows show the saved value when it
     * falls in their range and otherwise default to one hour (60) or one day (1440).
     */
    private void populateItems() {

        // add 'at the time of event' row
        EventAlertItem item1 = new EventAlertItem();
        if (this.minutesBefore == 0) {
            item1.setChecked(true);
        }
        item1.setTitle(getResources().getString(R.string.at_the_time_of_event));
        item1.setMinutes(0);
        this.alertItems.add(item1);

        // add the 4 minutes-before rows in loop
        ArrayList<Integer> alarmTimeList = new ArrayList<>(Arrays.asList(new Integer[]{5, 15, 30, 45}));
        for (int i = 0; i < 4; i++) {
            EventAlertItem item = new EventAlertItem();
            if (this.minutesBefore == alarmTimeList.get(i).intValue()) {
                item.setChecked(true);
            }
            // %02d pads to two digits, so 5 becomes '05'.
            item.setTitle(String.format("%02d",alarmTimeList.get(i)) + " " + getResources().getString(R.string.minutes_before));
            item.setMinutes(alarmTimeList.get(i).intValue());
            alertItems.add(item);
        }

        // add hours row
        EventAlertItem item4 = new EventAlertItem();
        if(minutesBefore >= 60 && minutesBefore < 1440){
            item4.setChecked(true);
            // Integer division drops the remainder: 180 minutes shows '03', and 90 shows '01'
            // while the row keeps 90 minutes.
            item4.setTitle(String.format("%02d", minutesBefore/60)+ " "+ getResources().getString(R.string.hours_before));
            item4.setMinutes(minutesBefore);
        }else{
            item4.setTitle("01 "+ getResources().getString(R.string.hours_before));
            item4.setMinutes(60);
        }
        hoursItemIndex = alertItems.size();
        alertItems.add(item4);

        // add days row
        EventAlertItem item5 = new EventAlertItem();
        if(minutesBefore >= 1440){
            item5.setChecked(true);
            // 2880 minutes shows '02'. Values of 1440 or more land here, so a saved 1440 checks
            // this row and not the hours one.
            item5.setTitle(String.format("%02d", minutesBefore/1440)+" "+getResources().getString(R.string.days_before));
            item5.setMinutes(minutesBefore);
        }else{
            item5.setTitle("01 "+ getResources().getString(R.string.days_before));
            item5.setMinutes(1440);
        }
        daysItemIndex = alertItems.size();
        alertItems.add(item5);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }
}
