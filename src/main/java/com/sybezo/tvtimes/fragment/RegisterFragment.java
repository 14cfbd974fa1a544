/*
 * Shows a sign-up form inside LoginActivity, checks the entered values and sends them to
 * SSOManager to create an account. Inflating the layout in onCreateView must come before
 * setUpScreen, which looks up the views through the saved root and sends every click to onClick.
 * onClick either shows a password-guidelines dialog, validates and submits the form, starts
 * Facebook login, or switches to the sign-in fragment. The SSO callbacks set the activity result,
 * OK on success and CANCELED on failure, and on success open the sign-in screen.
 */
package com.sybezo.tvtimes.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.util.AppUtils;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The inflated root view; setUpScreen finds every view through it, so it must be set by
     * onCreateView first.
     */
    private View rootView4;

    private EditText emailField;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText mobileField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private Button signUpButton;
    private Button fbLoginButton;
    private TextView signInText;
    private ImageView infoIcon;

    /**
     * Filled only when the sign-up button is clicked, from the trimmed text of the matching
     * fields, and then passed to the sign-up request.
     */
    private String email;
    private String firstName;
    private String lastName;
    private String password;
    private String mobile;

    /**
     * gtmPath comes from the GTM_PATH argument, and gtmRegisterPath adds the register category to
     * it; with no argument the tracked path becomes "/" followed by the category text.
     */
    private String gtmPath;
    private String gtmRegisterPath;

    /**
     * An empty Bundle is attached so that getArguments() in onCreate is not null; this factory
     * puts no GTM_PATH key, so gtmPath stays "" unless a caller adds one.
     */
    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to "" when the key is missing, so the concatenation below never sees null.
        gtmPath = getArguments().getString("GTM_PATH", "");
        gtmRegisterPath = gtmPath + "/" + getResources().getString(R.string.event_category_register);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView4 = inflater.inflate(R.layout.fragment_register, group, false);
        return rootView4;
    }

    /**
     * Casting context to LoginActivity means this fragment only works when hosted by that
     * activity; each clickable view is given the fragment as its listener, so onClick tells them
     * apart by id.
     */
    @Override
    protected final void setUpScreen() {

        ((LoginActivity)context).showCloseButton();

        emailField = (EditText) rootView4.findViewById(R.id.et_email);
        firstNameField = (EditText) rootView4.findViewById(R.id.et_first_name);
        lastNameField = (EditText) rootView4.findViewById(R.id.et_last_name);
        mobileField = (EditText) rootView4.findViewById(R.id.et_mobile_number);
        passwordField = (EditText) rootView4.findViewById(R.id.et_password);
        confirmPasswordField = (EditText) rootView4.findViewById(R.id.et_confirm_password);
        signUpButton = (Button) rootView4.findViewById(R.id.btn_signup);
        fbLoginButton = (Button) rootView4.findViewById(R.id.btn_fb_login);
        signInText = (TextView) rootView4.findViewById(R.id.tv_signin);
        infoIcon = (ImageView) rootView4.findViewById(R.id.iv_dialog_info);

        signUpButton.setOnClickListener(this);
        fbLoginButton.setOnClickListener(this);
        signInText.setOnClickListener(this);
        infoIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Stays false unless every validation step below passes, so sign-up is only sent for a
        // fully valid form.
        boolean doSignUp = false;
        switch (v.getId()) {
            case R.id.iv_dialog_info:
                // Inflated with no parent; the dialog's setContentView supplies the window the
                // layout lives in.
                final View layout = LayoutInflater.from(context).inflate(R.layout.view_password_guidelines, null);
                Button gotItButton = (Button) layout.findViewById(R.id.btn_got_it);
                final Dialog dialog = new Dialog(context);
                // Android requires window features to be requested before the content view is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                gotItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.setContentView(layout);
                dialog.show();
                break;
            case R.id.btn_signup:
                // Trimming makes a field of only spaces count as blank; the password is trimmed
                // too, so leading or trailing spaces are dropped both for the checks and in the
                // request.
                email = emailField.getText().toString().trim();
                firstName = firstNameField.getText().toString().trim();
                lastName = lastNameField.getText().toString().trim();
                mobile = mobileField.getText().toString().trim();
                password = passwordField.getText().toString().trim();
                String confirmPassword = confirmPasswordField.getText().toString().trim();


                // Validate fields in order; the first invalid one gets focus and a message
                if (!AppUtils.isNotBlank(email)) {
                    emailField.requestFocus();
                    AppUtils.showToast(context, getResources().getString(R.string.lbl_email_id) + " " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!AppUtils.isValidEmail(email)) {
                    emailField.requestFocus();
                    AppUtils.showToast(context, getResources().getString(R.string.lbl_please_enter_valid) + " " + getResources().getString(R.string.lbl_email_id));
                } else if (!AppUtils.isNotBlank(firstName)) {
                    firstNameField.requestFocus();
                    AppUtils.showToast(context, "First name " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!AppUtils.isAlphabetic(firstName)) {
                    firstNameField.requestFocus();
                    AppUtils.showToast(context, getResources().getString(R.string.lbl_please_enter_valid) + " first name.");
                } else if (!AppUtils.isNotBlank(lastName)) {
                    lastNameField.requestFocus();
                    AppUtils.showToast(context, "Last name " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!AppUtils.isAlphabetic(lastName)) {
                    lastNameField.requestFocus();
                    AppUtils.showToast(context, getResources().getString(R.string.lbl_please_enter_valid) + " last name.");
                } else if (!AppUtils.isNotBlank(mobile)) {
                    mobileField.requestFocus();
                    AppUtils.showToast(context, "Mobile number " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!AppUtils.isValidMobile(mobile)) {
                    mobileField.requestFocus();
                    AppUtils.showToast(context, getResources().getString(R.string.lbl_please_enter_valid) + " mobile number.");
                } else if (!AppUtils.isNotBlank(password)) {
                    passwordField.requestFocus();
                    AppUtils.showToast(context, "Password " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!AppUtils.isValidPassword(password)) {
                    passwordField.requestFocus();
                    AppUtils.showToast(context, "Password doesn't follow password guidelines.");
                } else if (!AppUtils.isNotBlank(confirmPassword)) {
                    confirmPasswordField.requestFocus();
                    AppUtils.showToast(context, "Confirm password " + getResources().getString(R.string.lbl_cant_be_left_empty));
                } else if (!password.equals(confirmPassword)) {
                    confirmPasswordField.requestFocus();
                    AppUtils.showToast(context, "Password mismatch!");
                } else {
                    doSignUp = true;
                }

                // The progress indicator is shown before the request and dismissed first in both
                // callbacks; the arguments go in the order email, password, mobile, first name,
                // last name, which differs from the form order.
                if (doSignUp) {
                    AppUtils.showProgress(context, "Registering...");
                    SSOManager.getInstance().signUpWithIndiaTimes(context, email, password, mobile, firstName, lastName, new SSOManager.OnSSOProcessed() {
                        @Override
                        public void onSSOSuccess(User user) {
                            AppUtils.dismissProgress();
                            // On success the activity result is set to OK and the sign-in screen
                            // replaces this one with a null tracking path, unlike the sign-in link
                            // below, which passes gtmPath.
                            AppUtils.showToast(context, "Verification mail sent");
                            ((LoginActivity) context).setResult(Activity.RESULT_OK);
                            ((BaseActivity) context).replaceFragment(LoginFragment.newInstance("SIGN_IN"), null);
                        }

                        @Override
                        public void onSSOFailure(SSOResponse ssoResponse) {
                            AppUtils.dismissProgress();
                            // If the network is down, the connection-error message is shown
                            // whatever the server returned; otherwise the server's error text is
                            // preferred, with a generic message when it is empty.
                            if (AppUtils.isNetworkAvailable(context)) {
                                if (!TextUtils.isEmpty(ssoResponse.getErrorMsg())) {
                                    AppUtils.showToast(context, ssoResponse.getErrorMsg());
                                } else {
                                    AppUtils.showToast(context, "Login Failed");
                                }
                            } else {
                                AppUtils.showToast(context, getString(R.string.toast_message_internet_connection_error));
                            }
                            ((LoginActivity) context).setResult(Activity.RESULT_CANCELED);
                        }
                    });
                }
                break;
            // Facebook login is handed entirely to LoginActivity; this fragment does not change
            // the activity result here.
            case R.id.btn_fb_login:
                ((LoginActivity) context).loginWithFacebook();
                break;
            // Passes gtmPath on so the sign-in screen can build its own tracking path from the
            // same prefix.
            case R.id.tv_signin:
                ((BaseActivity) context).replaceFragment(LoginFragment.newInstance("SIGN_IN"), gtmPath);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another fragment or app tracks
        // the register screen again.
        AppUtils.trackScreen(gtmRegisterPath);
    }
}
