/*
 * Shows an email field and a reset button, checks the trimmed input, and asks a remote endpoint to
 * mail a password reset link. onCreate builds the tracking screen name from the GTM_PATH argument,
 * and onCreateView inflates the layout into rootView2. setUpScreen reads its views from rootView2
 * and wires the button. A click validates the email, shows progress, and sends a GET through
 * FeedManager whose response reaches the anonymous UserCallback through a UserResponseHandler.
 * Success switches to the login screen, and failure shows a toast.
 */
package com.sybezo.tvtimes.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.library.helpers.FeedParams;
import com.library.managers.FeedManager;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.manager.UserLoader;
import com.sybezo.tvtimes.manager.UserLoader.UserResponseHandler;
import com.sybezo.tvtimes.util.AppUtils;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Tracking path read from the GTM_PATH argument; it is empty when absent, and it is also
     * passed on when switching to the login screen after a successful reset.
     */
    String gtmPath;
    private String gtmScreenName;

    /**
     * The bundle is empty, so getArguments() is non-null in onCreate and GTM_PATH falls back to
     * the empty string.
     */
    public static ForgotPasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        forgotPasswordFragment.setArguments(bundle);
        return forgotPasswordFragment;
    }


    private View rootView2;
    private EditText emailField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gtmPath = this.getArguments().getString("GTM_PATH", "");
        // With no GTM_PATH the screen name is "/" followed by the forgot-password category string;
        // with the path "home" it becomes "home/" followed by that string.
        gtmScreenName = gtmPath + "/" + getResources().getString(R.string.event_category_forgot_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        return rootView2;
    }

    /**
     * The host activity must be a LoginActivity or the cast for the close button fails, and
     * rootView2 must already be inflated by onCreateView.
     */
    @Override
    protected final void setUpScreen() {
        ((LoginActivity) context).showCloseButton();
        emailField = (EditText) rootView2.findViewById(R.id.et_email);
        Button b = (Button) rootView2.findViewById(R.id.btn_reset);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The blank check runs before the format check, so an empty or all-space entry
                // gets the "can't be left empty" message rather than the invalid-email one.
                if (AppUtils.isNotBlank(emailField.getText().toString().trim())) {
                    if (AppUtils.isValidEmail(emailField.getText().toString().trim())) {
                        AppUtils.showProgress(context, "Sending reset link on mail...");

                        // shared loader instance, created on first use
                        if (UserLoader.instance == null) {
                            UserLoader.instance = new UserLoader();
                        }
                        UserLoader userLoader = UserLoader.instance;
                        UserLoader.UserCallback callback = new UserLoader.UserCallback() {
                            @Override
                            public final void onUserLoaded(User user) {
                                AppUtils.dismissProgress();
                                String message;
                                // A loaded User can still carry an error text; a non-empty one is
                                // shown as it is and the screen stays put, otherwise the user is
                                // sent to sign in and told the link was sent.
                                if (!TextUtils.isEmpty(user.getError())) {
                                    message = user.getError();
                                } else {
                                    ((BaseActivity) context).changeFragment(LoginFragment.newInstance("SIGN_IN_REQUIRED"), gtmPath);
                                    message = "Reset link has been sent on mail.";
                                }
                                Toast.makeText(context, message,
                                        Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public final void onError(String message) {
                                // This default is used when the network is up but the failure came
                                // with an empty message; an offline device gets the
                                // connection-error string whatever message arrived.
                                String error = "Valid credentials, but failed to send reset link on mail.";
                                AppUtils.dismissProgress();
                                if (AppUtils.isNetworkAvailable(context)) {
                                    if (!TextUtils.isEmpty(message)) {
                                        error = message;
                                    }
                                } else {
                                    error = getString(R.string.toast_message_internet_connection_error);
                                }
                                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                            }
                        };
                        // The feed request reports to this handler, which is built from the shared
                        // loader and the callback above.
                        UserResponseHandler callback2 = new UserResponseHandler(userLoader, callback);

                        String url = "https://sso.example/sso/crossdomain/RequestMailChangePassword?emailid="
                                + Uri.encode(emailField.getText().toString().trim())
                                + "&siteid=YOUR_SITE_ID&channel="
                                + AppUtils.getPreferenceString(context, "PUBLICATION_SELECTED_ENGLISH")
                                + "&ru=http://m.news.example/appredirect.cms";

                        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, callback2);
                        // The task id is the shared loader's hash code, and the JSON body is
                        // parsed into a User.
                        builder = builder.setActivityTaskId(userLoader.hashCode()).setModelClassForJson(User.class);
                        // Every reset request is flagged for refresh, unlike the grid feed, which
                        // sets this flag only on pull-to-refresh.
                        builder = builder.isToBeRefreshed(true);
                        FeedManager.getInstance().executeRequest(builder.build());
                    } else {
                        // Focus returns to the field so the address reported as invalid can be
                        // corrected at once.
                        emailField.requestFocus();
                        AppUtils.showToast(context,
                                getResources().getString(R.string.lbl_please_enter_valid) + " " + getResources().getString(R.string.lbl_email_id));
                    }
                } else {
                    emailField.requestFocus();
                    AppUtils.showToast(
                            context,
                            getResources().getString(R.string.lbl_email_id) + " " + getResources().getString(
                                    R.string.lbl_cant_be_left_empty));
                }
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported on every resume, not only on first creation, using the name fixed
        // in onCreate.
        AppUtils.trackScreen(gtmScreenName);
    }
}
