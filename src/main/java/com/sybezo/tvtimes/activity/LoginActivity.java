/*
 * Hosts the sign-in flow. onCreate picks a login, register or tour fragment from the KEY_FRAGMENT
 * extra, and the skip and close controls leave or unwind that flow. A successful SSOManager login
 * reaches completeLogin, which sets RESULT_OK and registers the user with ReminderManager before
 * opening SettingsActivity or finishing. A failed login reaches handleLoginFailure, which shows a
 * toast and sets RESULT_CANCELED. Back presses and the close button share popTourFragment.
 */
package com.sybezo.tvtimes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.basemodels.BusinessObject;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.fragment.BaseFragment;
import com.sybezo.tvtimes.fragment.LoginFragment;
import com.sybezo.tvtimes.fragment.RegisterFragment;
import com.sybezo.tvtimes.fragment.TourFragment;

public class LoginActivity extends BaseActivity {
    /**
     * skip and close are filled by the generated ViewBinder during ButterKnife.bind, so they are
     * null until onCreate binds.
     */
    @BindView
    public ImageView close;
    @BindView
    public TextView skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and the skip listener below needs
        // skip to be set here.
        ButterKnife.bind(this);
        BaseFragment baseFragment = null;
        Bundle intentExtra = getIntent().getExtras();
        String key = null;
        if (intentExtra != null) {
            key = intentExtra.getString("KEY_FRAGMENT");
        }
        // With no extra, the login fragment gets SIGN_IN_REQUIRED. Any unmatched key is passed
        // through, so MainActivity's SIGN_IN extra yields LoginFragment.newInstance("SIGN_IN").
        if (key == null) {
            baseFragment = LoginFragment.newInstance("SIGN_IN_REQUIRED");
        } else {
            switch (key) {
                case "SIGN_UP":
                    baseFragment = RegisterFragment.newInstance();
                    break;
                case "TOUR":
                    baseFragment = TourFragment.newInstance();
                    break;
                default:
                    baseFragment = LoginFragment.newInstance(key);
                    break;
            }
        }
        changeFragment(baseFragment, "/" + getResources().getString(R.string.event_category_login));
        skip.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReminderManager.getInstance();
                // Only on first launch does skipping record the tour-skip event, clear the saved
                // user id and open SettingsActivity. In every case the activity then finishes.
                if (AppUtils.getBoolean(LoginActivity.this, "FIRST_TIME_LAUNCH", true)) {
                    AppUtils.trackEvent(LoginActivity.this.getResources().getString(R.string.event_name_tour_skip), LoginActivity.this.getResources().getString(R.string.event_action_skip), LoginActivity.this.getResources().getString(R.string.event_category_skip), null);
                    ReminderManager.getInstance();
                    ReminderManager.saveUserId(LoginActivity.this, null);
                    Intent intent = new Intent(LoginActivity.this, SettingsActivity.class);
                    LoginActivity.this.startActivity(intent);
                }
                LoginActivity.this.finish();
            }
        });
    }

    public final void showCloseButton() {
        close.setVisibility(View.VISIBLE);
        skip.setVisibility(View.GONE);
    }

    @OnClick
    void popTourFragment() {
        // popBackStackImmediate(0, 0) pops the states above the back-stack entry with id 0 and
        // keeps that entry. When nothing was popped it returns false, and the activity closes
        // instead.
        if (!getSupportFragmentManager().popBackStackImmediate(0, 0)) {
            finish();
        }
    }

    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        switch (i) {
            // Only request code 702 is handled, by handing the result to FacebookLogin. Other
            // codes are ignored after super has run.
            case 702:
                FacebookLogin.getInstance().authorizeCallBack(i, i2, intent);
                return;
            default:
                return;
        }
    }

    public void onBackPressed() {
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The tour closes the activity outright, while the login and register screens unwind
        // through popTourFragment. Other fragments use the default back behavior.
        if (findFragmentById instanceof TourFragment) {
            finish();
        } else if (findFragmentById instanceof LoginFragment || (findFragmentById instanceof RegisterFragment)) {
            popTourFragment();
        } else {
            super.onBackPressed();
        }
    }

    public final void loginWithFacebook() {
        if (AppUtils.isNetworkAvailable(this)) {
            SSOManager.getInstance().loginWith(this, SSOManager.ClientType.FB, new SSOManager.OnSSOProcessed() {
                public final void onSSOSuccess(User user) {
                    LoginActivity.this.completeLogin();
                }

                public final void onSSOFailure(SSOResponse error) {
                    LoginActivity.this.handleLoginFailure(error);
                }
            });
        } else {
            AppUtils.showToast(this, getString(R.string.toast_message_internet_connection_error));
        }
    }

    public final void completeLogin() {
        // RESULT_OK (-1) is set before registration, so it stands even if registration fails.
        // onFailure only shows a toast and leaves the activity open.
        setResult(-1);
        ReminderManager.getInstance().registerThirdPartyUser(this, new ReminderManager.ResultCallback() {
            public final void onSuccess(BusinessObject object) {
                ReminderManager.getInstance();
                if (AppUtils.getBoolean(LoginActivity.this, "FIRST_TIME_LAUNCH", true)) {
                    Intent intent = new Intent(LoginActivity.this, SettingsActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears the activities
                    // above an existing SettingsActivity in the task.
                    intent.setFlags(67108864);
                    LoginActivity.this.startActivity(intent);
                } else {
                    // 200 replaces the RESULT_OK set above as the result the caller receives.
                    LoginActivity.this.setResult(200);
                }
                LoginActivity.this.finish();
            }

            public final void onFailure() {
                AppUtils.showToast(LoginActivity.this, "Failed to get Whats'on Id");
            }
        });
    }

    public final void handleLoginFailure(SSOResponse errorResponse) {
        AppUtils.dismissProgress();
        // errorResponse must be non-null here. When online, its message is shown if it is
        // non-empty, otherwise a generic text is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(errorResponse.getErrorMsg())) {
                AppUtils.showToast(this, errorResponse.getErrorMsg());
            } else {
                AppUtils.showToast(this, "Login Failed");
            }
        } else {
            AppUtils.showToast(this, getString(R.string.toast_message_internet_connection_error));
        }
        // RESULT_CANCELED (0) is set whichever message was shown.
        setResult(0);
    }

}
