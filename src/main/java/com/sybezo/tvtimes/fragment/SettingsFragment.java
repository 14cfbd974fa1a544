/*
 * Builds the profile and settings screen: it inflates a layout, wires every row to one shared
 * click handler, and shows either the signed-in user's name and picture or a sign-in button, based
 * on a single-sign-on check. Clicks go through a switch on view id to web pages, fragments swapped
 * in by the host activity, the store, a share chooser, a feedback email or a sign-out dialog. The
 * screen path in gtmPath is read once in onCreate, then passed to each fragment change and to
 * screen tracking in onResume. setUpScreen reads views from rootView5, so it must run after
 * onCreateView has inflated the layout.
 */
package com.sybezo.tvtimes.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.library.controls.CircularImageView;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.BookMarkActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.activity.WebViewActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.mywatchlist.WatchlistAlarmManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.urbanairship.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for every row itself, so each listener registered in setUpScreen is this same
 * object and onClick tells the rows apart by view id.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private TextView takeATour, aboutUs, privacyPolicy, shareApp, rateApp, termsOfUse;
    /**
     * Root of the inflated layout, set in onCreateView; setUpScreen looks up every child view
     * through it, so it is null until the view exists.
     */
    private View rootView5;
    private Switch appsDataSwitch;
    private TextView alertPreferences;
    private TextView languagePreference;
    private LinearLayout myWatchlistLayout;
    /**
     * Screen path taken from the fragment arguments; it is forwarded to fragment changes, to the
     * bookmark screen as its caller, and to screen tracking.
     */
    private String gtmPath;

    private TextView myBookmarks;
    private TextView myFavorites;
    private TextView myAlerts;
    private TextView sendFeedback, moreAppsFrom;
    private TextView signOutText;
    /**
     * Sign-in button, user name and sign-out card have their visibility switched together by the
     * sign-in check, so only one of the two states shows at a time.
     */
    Button signInButton;

    CardView signOutCard;
    CircularImageView userImage;
    TextView userName;

    /**
     * Attaches an empty Bundle, so getArguments() in onCreate is not null, and gtmPath falls back
     * to "" unless a caller adds a GTM_PATH entry.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "" default means a fragment made only through newInstance tracks and forwards an
        // empty path.
        gtmPath = getArguments().getString("GTM_PATH", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; adding it here as well would attach it twice.
        rootView5 = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView5;


    }

    @Override
    protected final void setUpScreen() {

        userImage = (CircularImageView) rootView5.findViewById(R.id.civ_user_image);
        userName = (TextView) rootView5.findViewById(R.id.tv_user_name);
        myWatchlistLayout = (LinearLayout) rootView5.findViewById(R.id.ll_my_watchlist);

        myFavorites = (TextView) rootView5.findViewById(R.id.tv_my_favorites);
        myAlerts = (TextView) rootView5.findViewById(R.id.tv_my_alerts);
        myBookmarks = (TextView) rootView5.findViewById(R.id.tv_my_bookmarks);
        alertPreferences = (TextView) rootView5.findViewById(R.id.tv_alert_preferences);
        languagePreference = (TextView) rootView5.findViewById(R.id.tv_language_preference);
        takeATour = (TextView) rootView5.findViewById(R.id.tv_take_a_tour);
        rateApp = (TextView) rootView5.findViewById(R.id.tv_rate_app);
        shareApp = (TextView) rootView5.findViewById(R.id.tv_share_app);
        moreAppsFrom = (TextView) rootView5.findViewById(R.id.tv_more_apps_from);
        aboutUs = (TextView) rootView5.findViewById(R.id.tv_about_us);
        termsOfUse = (TextView) rootView5.findViewById(R.id.tv_terms_of_use);
        privacyPolicy = (TextView) rootView5.findViewById(R.id.tv_privacy_policy);
        sendFeedback = (TextView) rootView5.findViewById(R.id.tv_send_feedback);
        appsDataSwitch = (Switch) rootView5.findViewById(R.id.sw_apps_data);
        signOutText = (TextView) rootView5.findViewById(R.id.tv_sign_out);
        signInButton = (Button) rootView5.findViewById(R.id.btn_signin);
        signOutCard= (CardView) rootView5.findViewById(R.id.cv_signout);

        TextView tvVersionNo = (TextView) rootView5.findViewById(R.id.tv_version_no);

        tvVersionNo.setText("Version 1.2.1");

        // The stored value is applied before the listener is attached, so restoring the switch
        // does not count as a user change and does not save, sync or send a consent event; the
        // preference defaults to true when never set.
        appsDataSwitch.setChecked(AppUtils.getBoolean(context, "TRACK_APPS_DATA", true));
        appsDataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the new choice first, so the tracking sync that follows reads the updated
                // value.
                AppUtils.putBoolean(context, "TRACK_APPS_DATA", isChecked);
                AppUtils.syncPersonaTracking(context);
                // The event label records the direction of the change, enabled or disabled, under
                // the user-consent event name.
                String label = isChecked ? getString(R.string.event_action_enabled) : getString(R.string.event_action_disabled);
                AppUtils.trackEvent(getString(R.string.event_name_user_consent),
                        label,
                        getString(R.string.event_category_tracking_installed_apps),
                        "");
            }
        });

        // The answer arrives through a callback, so the profile header may change after the screen
        // is first shown; until then the layout's own default visibility applies.
        SSOManager.getInstance().checkCurrentUser(getActivity(), new SSOManager.OnSSOProcessed() {
            @Override
            public void onSSOSuccess(User user) {
                // user is logged in
                if (user != null) {
                    // A null user in the success callback goes through the same signed-out branch
                    // as onSSOFailure, so both paths end in the same header state.
                    userName.setVisibility(View.VISIBLE);
                    signInButton.setVisibility(View.GONE);
                    // The display name is the first name, plus a space and the last name only when
                    // the last name is non-empty; for example first "A" and last "B" give "A B",
                    // while first "A" and an empty last name give "A".
                    String tempUserName = user.getFirstName();
                    if (!TextUtils.isEmpty(user.getLastName())) {
                        tempUserName = tempUserName.concat(" " + user.getLastName());
                    }
                    userName.setText(tempUserName);
                    // The image loader fetches the user's picture into the circular view, using
                    // the shared placeholder options while it loads.
                    ImageLoader.getInstance().displayImage(user.getImgUrl(), userImage, AppUtils.rgbPlaceholder4x3Options);
                    signOutCard.setVisibility(View.VISIBLE);
                } else {
                    // The signed-out state resets the picture to the default profile icon, so a
                    // picture from an earlier session does not stay on screen.
                    userImage.setImageResource(R.drawable.ic_profile);
                    userName.setVisibility(View.GONE);
                    signInButton.setVisibility(View.VISIBLE);
                    signOutCard.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSSOFailure(SSOResponse ssoResponse) {
                // user is not logged in
                userImage.setImageResource(R.drawable.ic_profile);
                userName.setVisibility(View.GONE);
                signInButton.setVisibility(View.VISIBLE);
                signOutCard.setVisibility(View.GONE);
            }
        });

        // Every row, the sign-out text and the sign-in button share this fragment as listener, so
        // a new clickable row also needs its own case in onClick.
        myWatchlistLayout.setOnClickListener(this);

        myFavorites.setOnClickListener(this);
        myAlerts.setOnClickListener(this);
        myBookmarks.setOnClickListener(this);
        alertPreferences.setOnClickListener(this);
        languagePreference.setOnClickListener(this);
        takeATour.setOnClickListener(this);
        rateApp.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        moreAppsFrom.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        termsOfUse.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        sendFeedback.setOnClickListener(this);
        signOutText.setOnClickListener(this);
        signInButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view id bound in setUpScreen; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.tv_about_us:
                // About, terms and privacy pages all open in the in-app web view through
                // openWebView, each with its own title string.
                openWebView("http://m.publisher.example/infoandterms/24593808.cms", getString(R.string.about_us));
                break;

            case R.id.tv_take_a_tour:
                // The tour runs inside the login activity, which is told which screen to show
                // through the KEY_FRAGMENT extra.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("KEY_FRAGMENT", "TOUR");
                startActivity(intent);
                break;

            case R.id.tv_terms_of_use:
                openWebView("http://m.publisher.example/infoandterms/24294682.cms", getString(R.string.lbl_terms_of_use));
                break;

            case R.id.tv_privacy_policy:
                openWebView("http://sp.m.publisher.example/articleshow_tnc/58717447.cms?frmapp=yes", getString(R.string.lbl_privacy_policy));
                break;

            // Fragment changes cast context to BaseActivity, so the host activity must be a
            // BaseActivity or the cast throws ClassCastException.
            case R.id.tv_language_preference:
                ((BaseActivity) context).changeFragment(LanguageFragment.newInstance(), gtmPath);
                break;

            case R.id.tv_my_alerts: {
                ReminderManager reminderManager = ReminderManager.getInstance();
                // Alerts, favorites and the watchlist are gated on the stored login state; when it
                // is false the login dialog appears instead of the fragment.
                if (ReminderManager.isUserLoggedIn(context)) {
                    ((BaseActivity) context).changeFragment(MyAlertsFragment.newInstance(), gtmPath);
                } else {
                    showLoginDialog();
                }

            }
            break;
            case R.id.tv_my_favorites: {
                ReminderManager reminderManager = ReminderManager.getInstance();
                if (ReminderManager.isUserLoggedIn(context)) {
                    ((BaseActivity) context).changeFragment(MyFavoritesFragment.newInstance(), gtmPath);
                } else {
                    showLoginDialog();
                }

            }
            break;
            case R.id.tv_my_bookmarks: {
                // Bookmarks and alert preferences are not gated on login; the bookmark screen
                // receives this screen's path as INVOKED_FROM.
                Intent bookmarkIntent = new Intent(context, BookMarkActivity.class);
                bookmarkIntent.putExtra("INVOKED_FROM", gtmPath);
                startActivity(bookmarkIntent);
            }

            break;
            case R.id.tv_alert_preferences: {
                AlertPreferencesFragment alertPreferencesFragment = AlertPreferencesFragment.newInstance();
                ((BaseActivity) context).changeFragment(alertPreferencesFragment, gtmPath);
            }

            break;
            case R.id.ll_my_watchlist: {
                ReminderManager reminderManager = ReminderManager.getInstance();
                if (ReminderManager.isUserLoggedIn(context)) {
                    ((BaseActivity) context).changeFragment(MyWatchlistFragment.newInstance(), gtmPath);
                } else {
                    showLoginDialog();
                }


            }
            break;
            case R.id.tv_rate_app:
                // The store listing is keyed by this app's own package name.
                String appId = context.getPackageName();
                try {
                    // The market scheme needs a store app; if no activity handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
                }

                // The rating event is sent after either branch, so it records the tap, not whether
                // the store opened.
                AppUtils.trackEvent(getResources().getString(R.string.event_name_app_rate), getResources().getString(R.string.event_action_app_rate), getResources().getString(R.string.event_category_settings), "1.2.1");
                break;
            case R.id.tv_more_apps_from:
                try {
                    // Same two-step approach as rating: the store-app search first, then the web
                    // search if no store app can handle the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
                }
                AppUtils.trackEvent(getResources().getString(R.string.event_name_more_apps), getResources().getString(R.string.event_action_more_apps), getResources().getString(R.string.event_category_settings), "1.2.1");
                break;
            case R.id.tv_share_app:
                // Email clients get subject and text, which ends with the share URL; other apps
                // get the shorter message; shareText decides which target receives which.
                AppUtils.trackEvent(getResources().getString(R.string.event_name_app_share), getResources().getString(R.string.event_action_app_share), getResources().getString(R.string.event_category_settings), "1.2.1");
                String subject = context.getString(R.string.share_app_subject);
                String text = context.getString(R.string.share_app_email_text) + "\n"
                        + context.getString(R.string.share_app_url);
                String message = context.getString(R.string.share_app_text) + "\n" + context.getString(R.string.share_app_download);
                shareText(subject, text, message);
                break;
            case R.id.tv_send_feedback:
                // Manufacturer and model are joined with a space, so manufacturer "X" and model
                // "Y" give "X Y" in the filled message.
                String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
                String osVersion = Build.VERSION.RELEASE;

                String filledMessage = "Below information is required to address your issue in more detail. Please do not delete/modify this information.\nApp Version - 1.2.1\nDevice Model - " + deviceModel + "\nOS Version - " + osVersion + "\nApp ID - " + q.a().k.o() + "\n\n";
                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; recipient,
                // subject and body go in as extras, and a chooser lets the user pick the app.
                Intent sendFeedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                        "mailto:"));
                sendFeedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email_id)});
                sendFeedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject) + " 1.2.1");
                sendFeedbackIntent.putExtra(Intent.EXTRA_TEXT, filledMessage);
                startActivity(Intent.createChooser(sendFeedbackIntent, "Send via..."));
                break;

            case R.id.tv_sign_out:
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.view_dialog_logout, null);
                Button btnLogout = (Button) dialogView.findViewById(R.id.btn_logout);
                Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
                // The dialog is final so both button listeners below can dismiss it.
                final Dialog messageDialog = new Dialog(context);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                btnLogout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then the current user is checked again
                        // before logout is requested.
                        messageDialog.dismiss();
                        SSOManager.getInstance().checkCurrentUser(getActivity(), new SSOManager.OnSSOProcessed() {
                            @Override
                            public void onSSOSuccess(User user) {
                                // Logout runs only when the check succeeds; in onSSOFailure
                                // nothing happens and no message is shown, since the dialog is
                                // already gone.
                                SSOManager.getInstance().logout(getActivity(), new SSOManager.OnLogutProcessed() {
                                    @Override
                                    public void onLogout(Boolean logoutStatus) {
                                        if (logoutStatus) {
                                            // Watchlist alarms are cancelled only when the notify
                                            // flag is set, since otherwise none were scheduled by
                                            // that setting.
                                            if (AppUtils.getBoolean(context, "IS_NOTIFY_ME_OF_WATCHLIST", false)) {
                                                WatchlistAlarmManager.getInstance().cancelAlarms(context);
                                            }
                                            ReminderManager reminderManager = ReminderManager.getInstance();
                                            // Saving null clears the stored user id, which is what
                                            // ReminderManager.isUserLoggedIn checks for the gated
                                            // rows.
                                            reminderManager.saveUserId(context, null);
                                            // The language preference is reset to the default
                                            // string resource, so a per-user choice does not carry
                                            // over after sign-out.
                                            AppUtils.putString(context, "SP_DEFAULT_LANGUAGE", getResources().getString(R.string.default_langauge));
                                            Intent i = new Intent(context, SettingsActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an
                                            // existing SettingsActivity, so the settings screen is
                                            // rebuilt and the header shows the signed-out state.
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);

                                        } else
                                            AppUtils.showToast(context, context.getString(R.string.toast_message_logout_failed));
                                    }
                                });
                            }

                            @Override
                            public void onSSOFailure(SSOResponse ssoResponse) {

                            }
                        });
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });

                // The inflated layout becomes the dialog body; FEATURE_NO_TITLE was requested
                // earlier because window features must be set before content is added.
                messageDialog.setContentView(dialogView);
                messageDialog.show();
                break;

            case R.id.btn_signin: {
                Intent signinIntent = new Intent(context, LoginActivity.class);
                signinIntent.putExtra("KEY_FRAGMENT", "SIGN_IN");
                // Sign-in starts for a result with request code 100, the same code the login
                // dialog uses, so both paths return with the same code.
                startActivityForResult(signinIntent, 100);
            }
            break;
        }

    }

    /**
     * Passes the page address and its title to the web view activity as the URL and KEY_TITLE
     * extras.
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("KEY_TITLE", title);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and screen tracking run on every resume, so coming back from a child screen
        // restores the title and counts another screen view under gtmPath.
        setActivityTitle(getString(R.string.lbl_profile_settings));
        AppUtils.trackScreen(gtmPath);
    }

    /**
     * Offers a login prompt for the gated rows: Login dismisses the dialog and opens the login
     * activity for a result, Cancel only dismisses it.
     */
    private void showLoginDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_dialog_login, null);
        Button btnLogin = (Button) view.findViewById(R.id.btn_login);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final Dialog messageDialog = new Dialog(context);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                messageDialog.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                messageDialog.dismiss();
            }
        });

        messageDialog.setContentView(view);
        messageDialog.show();

    }

    /**
     * Builds one explicit SEND intent for each app that can take plain text and gives each app
     * content chosen by its package name: email-style packages get subject and text, others get
     * only the message.
     */
    private void shareText(String subject, String text, String message) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager pM = context.getPackageManager();
        // The bare intent here is used only for this query and is never sent; it finds every
        // activity that accepts a plain-text SEND.
        List<ResolveInfo> resInfo = pM.queryIntentActivities(intent, 0);
        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        // filter out what you don't need
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo info = resInfo.get(i);
            String packageName = info.activityInfo.packageName;
            // Package names are matched by substring, and the first matching branch wins, so a
            // name containing several of these substrings gets the email treatment.
            if (packageName.contains("android.email")) {
                Intent targetedShareIntent = new Intent();

                // Each intent names the exact component and package, so choosing an entry opens
                // that activity directly rather than resolving again.
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.setAction("android.intent.action.SEND");
                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text);
                targetedShareIntents.add(targetedShareIntent);
            } else if (packageName.contains("com.twitter.android")) {
                Intent targetedShareIntent = new Intent();
                // String.replace changes every "Check" in the message to "Get", not only the
                // first.
                String twitterMessage = message.replace("Check", "Get");
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setAction("android.intent.action.SEND");
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, twitterMessage);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            } else if (packageName.contains("android.gm")) {
                Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.setAction("android.intent.action.SEND");
                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, text);
                targetedShareIntents.add(targetedShareIntent);
            } else {
                // Every other app gets the message with no subject.
                Intent targetedShareIntent = new Intent();

                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setAction("android.intent.action.SEND");
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);

            }
        }


        // When no app can take plain text, the list is empty and no chooser is shown.
        if (!targetedShareIntents.isEmpty()) {
            // The first intent becomes the chooser's main target and is removed from the list, so
            // it is not listed twice; for example, three resolved apps leave one main target and
            // two extra entries.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getResources().getString(R.string.share_via));

            // The remaining intents are added as extra choices beside the main target through
            // EXTRA_INITIAL_INTENTS.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));

            startActivity(chooserIntent);
        }
    }
}
