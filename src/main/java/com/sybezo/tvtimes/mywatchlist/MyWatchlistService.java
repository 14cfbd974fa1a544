/*
 * Downloads the user's watchlist page by page and turns it into programme alarms. onStartCommand
 * waits 60 seconds, then fetchPage requests pages of 20, stamps each programme with an alarm
 * request code and collects them in pendingItems. Paging goes on while every page so far came back
 * full and the last start time is less than oneDayMillis() away. Otherwise completeSync stores the
 * items, schedules their alarms, records the run time, releases the wake lock and stops the
 * service. syncGeneration lets a newer start abandon an older run.
 */
package com.sybezo.tvtimes.mywatchlist;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.a.a.a_2;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.WatchlistDetailsModel;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class MyWatchlistService extends Service {

    /**
     * Number of pages requested so far; multiplied by pageSize it tells whether every page came
     * back full.
     */
    int currentPage;
    ArrayList<ProgrammeItem> pendingItems;
    /**
     * Bumped on each start; delayed tasks and feed callbacks compare their captured value with it
     * and quit once a newer start has taken over.
     */
    int syncGeneration;

    private final int pageSize = 20;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final int generation = ++syncGeneration;
        currentPage = 0;
        pendingItems = new ArrayList<ProgrammeItem>();
        // The Handler uses the calling thread's looper, the main thread for onStartCommand, so the
        // first fetch runs there after a 60000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A newer start happened during the delay: this run only releases its own wake
                // lock and leaves the work to the newer run.
                if (generation != syncGeneration) {
                    if (intent != null) {
                        MyWatchlistScheduleReceiver.completeWakefulIntent(intent);
                    }
                    return;
                }
                fetchPage(++currentPage, intent);
            }
        }, 60000);
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchPage(int page, final Intent intent) {
        ReminderManager reminderManager = ReminderManager.getInstance();
        final int generation = syncGeneration;

        String url = "http://api.listings.example/guide/host.svc/WatchListDetails?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=webapp;programmeimagedimension=mediumsquare;pagesize={pagesize}&userid={userid}&pageno={pageno}";

        String userId = AppUtils.getString_(this, "SP_USER_ID");

        url = url.replace("{userid}", userId);
        url = url.replace("{pagesize}", pageSize + "");
        url = url.replace("{pageno}", String.valueOf(page));

        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if (generation != syncGeneration) {
                            if (intent != null) {
                                MyWatchlistScheduleReceiver.completeWakefulIntent(intent);
                            }
                            return;
                        }
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            try {
                                WatchlistDetailsModel m = (WatchlistDetailsModel) feedResponse.getBusinessObj();
                                if (m.getWatchlistdetails() != null && m.getWatchlistdetails().getWatchlistdetail() != null && m.getWatchlistdetails().getWatchlistdetail().size() > 0) {
                                    for (int i = 0; i < m.getWatchlistdetails().getWatchlistdetail().size(); i++) {
                                        // The current time cast to int, plus the index, gives
                                        // consecutive codes within a page, e.g. t, t+1 … t+19; the
                                        // cast keeps only the low 32 bits, so a code may be
                                        // negative.
                                        int alarmRequestCode = (int) System.currentTimeMillis() + i;
                                        m.getWatchlistdetails().getWatchlistdetail().get(i).setAlarmRequestCode(alarmRequestCode);
                                    }
                                    pendingItems.addAll(m.getWatchlistdetails().getWatchlistdetail());

                                    long oneDayFromNow = System.currentTimeMillis() + AppUtils.oneDayMillis();
                                    // Example: after page 1, currentPage is 1, and 20 items equals
                                    // 1×20, so page 2 is fetched if the 20th item starts before
                                    // now plus oneDayMillis(); a short page of 15 ends the sync.
                                    if (pendingItems.size() > 0 && pendingItems.size() == currentPage * pageSize
                                            && AppUtils.parseToMillis(pendingItems.get(pendingItems.size() - 1).getStarttime(),
                                            "yyyy-MM-dd'T'HH:mm:ss'+05:30'") < oneDayFromNow) {
                                        fetchPage(++currentPage, intent);
                                    } else {
                                        completeSync(intent);
                                    }
                                } else {
                                    completeSync(intent);
                                }
                            } catch (Exception e) {
                                // Items gathered before the error are still saved and scheduled
                                // before the exception is handed on.
                                completeSync(intent);
                                a_2.a(e);
                            }

                        } else {
                            completeSync(intent);
                        }
                    }
                }
        ).setModelClassForJson(WatchlistDetailsModel.class)
                .setActivityTaskId(this.hashCode())
                .isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    private void completeSync(Intent intent) {
        // The database write, the scheduling and the last-run timestamp happen only when items
        // arrived; an empty run leaves the timestamp unchanged but still releases the wake lock
        // and stops the service.
        if (pendingItems != null && pendingItems.size() > 0) {
            MyWatchlistDatabase.getInstance(getApplicationContext()).insertAll(pendingItems);
            // Reads the table back, so it covers the rows just inserted; when started through
            // startWatchlistSync, older rows were already cleared.
            WatchlistAlarmManager.getInstance().scheduleItemAlarms(getApplicationContext());

            AppUtils.putLong(getApplicationContext(), "SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP", System.currentTimeMillis());
        }

        if (intent != null) {
            MyWatchlistScheduleReceiver.completeWakefulIntent(intent);
        }
        stopSelf();
    }
}
