/*
 * Collects an email and password, checks them and sends them to an SSO login, letting the host
 * LoginActivity complete or report the attempt. newInstance stores a login key whose
 * SIGN_IN_REQUIRED value shows an error banner, and onCreate builds the analytics path sent from
 * onResume. The sign-in button and the keyboard's Done action on the password field both run
 * emailLogin. Forgot-password, sign-up and btnFBLogin go through onClick to other screens or to
 * the activity.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.util.AppUtils;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;


    @BindView(R.id.btn_signin)
    Button btnSignIn;

    @BindView(R.id.btn_fb_login)
    Button btnFBLogin;

    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;

    @BindView(R.id.tv_signup)
    TextView tvSignUp;

    private String email;
    private String password;
    /**
     * This is set from the KEY argument and is null when that argument is missing, which
     * setUpScreen checks.
     */
    private String loginKey;

    private String gtmPath;
    private String signInGtmPath;

    public static LoginFragment newInstance(String loginKey) {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        args.putString("KEY", loginKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginKey = getArguments().getString("KEY");
        gtmPath = getArguments().getString("GTM_PATH", "");
        // With no GTM_PATH argument, as newInstance leaves it, gtmPath stays empty and
        // signInGtmPath becomes "/" followed by the sign-in category string.
        signInGtmPath = gtmPath + "/" + getResources().getString(R.string.event_category_signin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The host context must be a LoginActivity, since the close button call and several handlers
     * cast to it.
     */
    @Override
    protected final void setUpScreen() {

        ((LoginActivity) context).showCloseButton();

        // Only the exact key SIGN_IN_REQUIRED reveals the error layout, and any other key or none
        // leaves it as inflated.
        if (loginKey != null) {
            if (loginKey.equals("SIGN_IN_REQUIRED")) {
                LinearLayout llError = (LinearLayout) rootView.findViewById(R.id.ll_error);
                llError.setVisibility(View.VISIBLE);
            }
        }

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true consumes the Done action after starting the login, and other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    emailLogin();
                    return true;
                }
                return false;
            }
        });

        // The sign-in button is not registered here, because its click reaches emailLogin through
        // the bound OnClick method.
        tvForgotPassword.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        btnFBLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id, including the sign-in button, does nothing here.
        switch (v.getId()) {
            case R.id.tv_forgot_password:

                AppUtils.trackEvent(
                        getResources().getString(R.string.event_name_forgot_password),
                        getResources().getString(R.string.event_action_forgot_password),
                        getResources().getString(R.string.event_category_signin),
                        "");

                ((BaseActivity) context).replaceFragment(ForgotPasswordFragment.newInstance(), gtmPath);
                break;

            case R.id.btn_fb_login:
                ((LoginActivity) context).loginWithFacebook();
                break;

            case R.id.tv_signup:
                ((BaseActivity) context).replaceFragment(RegisterFragment.newInstance(), gtmPath);
                break;
        }

    }

    @OnClick(R.id.btn_signin)
    void emailLogin() {
        // Checks run in order: email empty, email format, then password empty. Only the first
        // failure focuses its field and shows a toast.
        boolean validInput = false;
        AppUtils.hideKeyboard(context);
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if (!AppUtils.isNotBlank(email)) {
            etEmail.requestFocus();
            AppUtils.showToast(context, getResources().getString(R.string.lbl_email_id) + " " + getResources().getString(R.string.lbl_cant_be_left_empty));
        } else if (!AppUtils.isValidEmail(email)) {
            etEmail.requestFocus();
            AppUtils.showToast(context, getResources().getString(R.string.lbl_please_enter_valid) + " " + getResources().getString(R.string.lbl_email_id));
        } else if (!AppUtils.isNotBlank(password)) {
            etPassword.requestFocus();
            AppUtils.showToast(context, "Password" + " " + getResources().getString(R.string.lbl_cant_be_left_empty));
        } else {
            validInput = true;
        }


        // The login request is sent only when every check passed, and both success and failure are
        // handed to the LoginActivity.
        if (validInput) {
            SSOManager.getInstance().loginWithIndiaTimes(context, email, password,
                    "Login", new SSOManager.OnSSOProcessed() {
                        @Override
                        public final void onSSOSuccess(User user) {
                            ((LoginActivity) context).completeLogin();
                        }

                        @Override
                        public final void onSSOFailure(SSOResponse ssoResponse) {
                            ((LoginActivity) context).handleLoginFailure(ssoResponse);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports the sign-in screen path built in onCreate.
        AppUtils.trackScreen(signInGtmPath);
    }
}
