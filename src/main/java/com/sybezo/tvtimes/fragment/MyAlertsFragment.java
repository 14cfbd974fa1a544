/*
 * Lists saved reminders from ReminderDatabase in a two-column recycler view. It shows an
 * empty-state message when there are none, plus a button that opens the TV listing screen to add
 * more. onCreate builds the analytics path and onCreateView binds the views. setUpScreen then
 * creates the list view, adapter and params list before the first load. Pull-to-refresh runs the
 * same load again from the database. Deleting an item removes it from the in-memory alerts list
 * and notifies the adapter.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.db.ReminderDatabase;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.ProgrammeDeleteAdapter;

import java.util.ArrayList;

public class MyAlertsFragment extends BaseFragment implements MultiListInterfaces.OnPullToRefreshListener {
    @BindView(R.id.btn_more)
    Button addMoreAlerts;
    private RecycleMultiItemView multiItemView;
    private SingleItemRecycleAdapter adapter;
    private ArrayList<RecycleAdapterParams> adapterParams;
    private String gtmPath;
    private ArrayList<ProgrammeItem> alerts;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    private Unbinder unbinder;

    /**
     * The empty Bundle makes getArguments() non-null in onCreate, where a missing GTM_PATH falls
     * back to "".
     */
    public static MyAlertsFragment newInstance() {

        Bundle args = new Bundle();

        MyAlertsFragment fragment = new MyAlertsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a GTM_PATH of "/Settings" gives "/Settings/" + the my-alerts category
        // string, and with no GTM_PATH the result starts with "/".
        gtmPath = getArguments().getString("GTM_PATH", "") + "/" + getResources().getString(R.string.event_category_my_alerts);
    }

    public MyAlertsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_alerts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        // These must exist before loadAlerts runs, because it clears adapterParams and fills
        // multiItemView.
        multiItemView = new RecycleMultiItemView(context);
        multiItemView.setPullToRefreshListener(this);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();
        setActivityTitle(context.getResources().getString(R.string.my_alerts));
        loadAlerts();

        addMoreAlerts.setText(getResources().getString(R.string.add_more_alerts));

        addMoreAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the more-alerts event, then opens the TV listing fragment built with the
                // settings activity's class name, passing this screen's analytics path along.
                AppUtils.trackEvent(getResources().getString(R.string.event_name_more_alerts),
                        getResources().getString(R.string.event_action_more_alerts),
                        getResources().getString(R.string.event_category_more_alerts),
                        null);
                ((BaseActivity) context).openFragment(TvListingFragment.newInstance(SettingsActivity.class.getName()), gtmPath);

            }
        });
    }


    private void loadAlerts() {
        // Reads every reminder again on each call and replaces the in-memory list, so a refresh
        // reflects the database.
        alerts = ReminderDatabase.getInstance(context).getAllReminders();
        // Cleared first so repeated loads, such as pull-to-refresh, replace the single section
        // instead of adding another.
        adapterParams.clear();
        if (alerts.size() > 0) {

            ProgrammeDeleteAdapter deleteAdapter = new ProgrammeDeleteAdapter(context, new ProgrammeDeleteAdapter.OnProgrammeDeleteListener() {

                @Override
                public void onItemDelete(ProgrammeItem item) {
                    // Removes the item from alerts, the list given to RecycleAdapterParams below,
                    // then asks the adapter to redraw.
                    alerts.remove(item);
                    adapter.notifyDatahasChanged();
                }
            });

            RecycleAdapterParams params = new RecycleAdapterParams(alerts, deleteAdapter);

            // Lays the reminders out in two columns.
            params.setNumOfColumn(2);

            adapterParams.add(params);

            if (adapterParams.size() > 0) {
                adapter.setAdapterParams(adapterParams);
                multiItemView.setAdapter(adapter);
            }
            mProgressBar.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
            if (mContainer != null) {
                mContainer.setVisibility(View.VISIBLE);
                // Old content is removed before the freshly populated view is added, so a reload
                // replaces the list instead of appending a second one.
                mContainer.removeAllViews();
                mContainer.addView(multiItemView.getPopulatedView());
            }
        } else {
            // Empty case: the progress bar and list are hidden and the message is shown instead.
            mProgressBar.setVisibility(View.GONE);
            if (mContainer != null) {
                mContainer.setVisibility(View.GONE);
            }
            noDataFound.setVisibility(View.VISIBLE);
            noDataFound.setText("You haven't set any alarm!");
        }
    }


    @Override
    public void onPulltoRefreshCalled() {
        loadAlerts();
        // loadAlerts completes synchronously, so the refresh indicator can be stopped right after
        // it.
        multiItemView.pullToRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPath);
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared before the base class handles view destruction, and a second call on
        // the same unbinder would throw.
        unbinder.unbind();
        super.onDestroyView();
    }
}
