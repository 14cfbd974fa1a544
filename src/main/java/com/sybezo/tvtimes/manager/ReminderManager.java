/*
 * Keeps programme reminders locally, as a ReminderDatabase row plus an AlarmManager broadcast
 * keyed by one request code, and also on the listings service for a signed-in user. Each service
 * call is a GET: it is built from SERVICE_URL with the method name and the stored SP_USER_ID
 * filled in, run through FeedManager, and answered through ResultCallback. registerThirdPartyUser
 * is what stores that id, and isUserLoggedIn only checks that it is present. In toggleReminder, a
 * signed-in user's change is saved locally only after the service accepts it.
 */
package com.sybezo.tvtimes.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.db.ReminderDatabase;
import com.sybezo.tvtimes.model.AiringProgrammeChannels;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ResponseItem;
import com.sybezo.tvtimes.model.UserRegistration;
import com.sybezo.tvtimes.receiver.ReminderReceiver;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.WatchlistDialog;

/**
 * Programme reminders (reminder_table plus an alarm to ReminderReceiver), and the user's calls to
 * the listings service: watchlist, favourite channels and the service's own user id (SP_USER_ID).
 */
public final class ReminderManager {

    /**
     * serviceUrl fills in {method} and {userid}; each call then appends its own parameters, each
     * starting with &.
     */
    private static final String SERVICE_URL = "http://services.listings.example/app/apphost.svc/{method}?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb&userid={userid}";

    private static ReminderManager instance;

    public interface ResultCallback {
        void onSuccess(BusinessObject businessObject);

        void onFailure();
    }

    /**
     * Created on the first call and reused after that; the manager keeps no other state of its
     * own.
     */
    public static ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * Signed in means the listings service's user id is stored.
     */
    public static boolean isUserLoggedIn(Context context) {
        return !TextUtils.isEmpty(AppUtils.getString(context, "SP_USER_ID"));
    }

    /**
     * A null id removes the stored one (sign-out).
     */
    public static void saveUserId(Context context, String userId) {
        AppUtils.putString(context, "SP_USER_ID", userId);
    }

    /**
     * Sets the reminder when the item has none, else removes it. A signed-in user's change goes to
     * the service first; the item's isreminder flag follows the change.
     */
    public void toggleReminder(final Context context, final ProgrammeItem item, final ResultCallback callback) {
        // Any isreminder value other than "1" (null, "0") means there is no reminder, so this call
        // sets one. For example, "1" gives set=false, which removes the reminder.
        final boolean set = !"1".equals(item.getIsreminder());
        // When signed out, the change is only local and the callback gets the item itself instead
        // of a service answer.
        if (!isUserLoggedIn(context)) {
            saveReminder(context, item, set);
            callback.onSuccess(item);
            return;
        }
        // The service is told the target state, 1 or 0, rather than being asked to toggle.
        String url = serviceUrl(context, "SetReminder") + "&channelid=" + item.getChannelid()
                + "&programmeid=" + item.getProgramid() + "&starttime=" + item.getStarttime()
                + "&isreminder=" + (set ? "1" : "0");
        requestResponse(url, new ResultCallback() {
            @Override
            public void onSuccess(BusinessObject businessObject) {
                // The local change happens only after the service succeeds; on failure the alarm,
                // the row and the flag all stay as they were.
                saveReminder(context, item, set);
                callback.onSuccess(businessObject);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void removeReminder(Context context, ProgrammeItem item, ResultCallback callback) {
        // Forcing the flag to "1" makes toggleReminder take the remove path, whatever the item
        // held before.
        item.setIsreminder("1");
        toggleReminder(context, item, callback);
    }

    private void saveReminder(Context context, ProgrammeItem item, boolean set) {
        if (set) {
            // The request code is the current time in milliseconds cast to int. It is assigned
            // before the row is added and the alarm scheduled, because both use it.
            item.setAlarmRequestCode((int) System.currentTimeMillis());
            ReminderDatabase.getInstance(context).addReminder(item);
            scheduleAlarm(context, item.getAlarmRequestCode(), item.getStarttime());
            item.setIsreminder("1");
        } else {
            cancelAlarm(context, item);
            item.setIsreminder("0");
        }
    }

    /**
     * The alarm goes off ALARM_MINS_BEFORE minutes before the start time (yyyyMMddHHmm).
     */
    public void scheduleAlarm(Context context, int requestCode, String startTime) {
        // With ALARM_MINS_BEFORE at 15, the offset is 15 × 60 × 1000L = 900000 ms before the
        // parsed start. The 1000L makes the last multiplication long. RTC_WAKEUP fires at
        // wall-clock time and wakes the device.
        long triggerMillis = AppUtils.parseToMillis(startTime, "yyyyMMddHHmm")
                - AppUtils.getIntPrefValue(context, "ALARM_MINS_BEFORE") * 60 * 1000L;
        ((AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, triggerMillis, alarmIntent(context, requestCode));
    }

    /**
     * Cancels the reminder's alarm and drops its row. An item from a listing has no request code
     * yet, so it is looked up by channel and start time.
     */
    public void cancelAlarm(Context context, ProgrammeItem item) {
        // A stored code of 0 counts as unknown, which triggers the database lookup.
        int requestCode = item.getAlarmRequestCode() != 0 ? item.getAlarmRequestCode()
                : ReminderDatabase.getInstance(context).getReminderRequestCode(item);
        ((AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE))
                .cancel(alarmIntent(context, requestCode));
        // The row is removed under the same code that was used to cancel the alarm.
        ReminderDatabase.getInstance(context).removeReminder(requestCode);
    }

    private static PendingIntent alarmIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra("ALARM_REQUEST_CODE", requestCode);
        // The request code doubles as the PendingIntent request code. A cancel therefore rebuilds
        // the intent with the same code and an equal intent to match the scheduled alarm.
        // FLAG_UPDATE_CURRENT replaces the extras on an existing match.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Loads the channels that air the programme and lets the user pick them in WatchlistDialog.
     * The callback gets a ResponseItem.Response whose flag tells whether any channel is now on
     * the watchlist.
     */
    public void fetchAiringChannels(final Context context, final String programmeId, final ResultCallback callback) {
        // Signed-out callers are sent to LoginActivity, and the callback is never invoked.
        if (!isUserLoggedIn(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        String url = serviceUrl(context, "AiringProgrammeChannels") + "&programmeid=" + programmeId;
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A failed request or any missing level of the nested answer leads to onFailure;
                // the dialog opens only when there is a non-null channel list.
                AiringProgrammeChannels channels = feedResponse.hasSucceeded() ? (AiringProgrammeChannels) feedResponse.getBusinessObj() : null;
                if (channels == null || channels.getProgrammechannels() == null || channels.getProgrammechannels().getProgrammechannel() == null) {
                    callback.onFailure();
                    return;
                }
                new WatchlistDialog(context, programmeId, channels.getProgrammechannels().getProgrammechannel(), new WatchlistDialog.WatchlistChangeListener() {
                    @Override
                    public void onWatchlistChanged(boolean anyAdded, boolean hasChanges) {
                        // Response is an inner class of ResponseItem, so it is created through a
                        // new ResponseItem instance.
                        ResponseItem.Response result = new ResponseItem().new Response();
                        result.setResponseFlag(anyAdded);
                        callback.onSuccess(result);
                    }
                }).show();
            }
        }).setModelClassForJson(AiringProgrammeChannels.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    public void addToWatchlist(Context context, String programmeId, String channelIds, ResultCallback callback) {
        // channelIds is appended as given, so a caller with several ids formats them itself before
        // the call.
        requestResponse(serviceUrl(context, "AddToWatchList") + "&programmeid=" + programmeId + "&channelids=" + channelIds, callback);
    }

    public void removeFromWatchlist(Context context, String programmeId, String channelId, ResultCallback callback) {
        requestResponse(serviceUrl(context, "RemoveFromWatchList") + "&programmeid=" + programmeId + "&channelid=" + channelId, callback);
    }

    /**
     * A signed-out user is sent to sign in instead. The callback gets the ResponseItem, whose
     * status tells whether the change was made.
     */
    public void setChannelFavouriteWithLogin(Context context, String channelId, boolean favourite, ResultCallback callback) {
        // As with the watchlist flow, a signed-out user gets LoginActivity and the callback is
        // never called.
        if (!isUserLoggedIn(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        requestResponse(serviceUrl(context, "SetFavouriteChannel") + "&channelid=" + channelId + "&isfavourite=" + (favourite ? "1" : "0"), callback);
    }

    /**
     * Registers the signed-in SSO user with the listings service and stores the id it gives.
     */
    public void registerThirdPartyUser(final Context context, final ResultCallback callback) {
        // Without a current SSO user nothing is sent and the callback fails at once.
        User user = SSOManager.getInstance().getCurrentUser();
        if (user == null) {
            callback.onFailure();
            return;
        }
        // The SSO id and email pass through Uri.encode before being appended.
        String url = serviceUrl(context, "ThirdPartyUserRegistration") + "&ssoid=" + Uri.encode(user.getUserId())
                + "&emailid=" + Uri.encode(user.getEmailId());
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                UserRegistration registration = feedResponse.hasSucceeded() ? (UserRegistration) feedResponse.getBusinessObj() : null;
                // A failed feed, any missing level of the nested answer, or an empty user id
                // counts as failure, and in that case nothing is stored.
                if (registration == null || registration.getThirdpartyuserregistrationdetails() == null
                        || registration.getThirdpartyuserregistrationdetails().getThirdpartyuserregistration() == null
                        || TextUtils.isEmpty(registration.getThirdpartyuserregistrationdetails().getThirdpartyuserregistration().getUserid())) {
                    callback.onFailure();
                    return;
                }
                // Storing this id is what makes isUserLoggedIn true for later calls.
                saveUserId(context, registration.getThirdpartyuserregistrationdetails().getThirdpartyuserregistration().getUserid());
                callback.onSuccess(registration);
            }
        }).setModelClassForJson(UserRegistration.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    private static String serviceUrl(Context context, String method) {
        return SERVICE_URL.replace("{method}", method).replace("{userid}", AppUtils.getString(context, "SP_USER_ID"));
    }

    /**
     * GET a service call that answers with a ResponseItem.
     */
    private static void requestResponse(String url, final ResultCallback callback) {
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // Success needs both a succeeded feed and a parsed ResponseItem; the service's own
                // status inside that item is left to the caller.
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() instanceof ResponseItem) {
                    callback.onSuccess(feedResponse.getBusinessObj());
                } else {
                    callback.onFailure();
                }
            }
        }).setModelClassForJson(ResponseItem.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }
}
