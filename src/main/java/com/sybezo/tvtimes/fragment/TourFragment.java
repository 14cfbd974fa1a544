/*
 * Runs a three-page onboarding tour inside LoginActivity, with sign-in, sign-up and Facebook
 * buttons below it. setUpScreen builds a CustomViewPager whose pages pair an image with a heading
 * and a description taken from string arrays at the same index, plus an IndicatingViewPager placed
 * in the indicator container. Page changes move the indicator and switch the activity's skip
 * button text to done on the last page. The login block is hidden for a logged-in user, and button
 * clicks open login or register screens or start Facebook login through the host activity.
 */
package com.sybezo.tvtimes.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.controls.CustomViewPager;
import com.library.controls.IndicatingViewPager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.LoginActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;

public class TourFragment extends BaseFragment implements View.OnClickListener {

    private CustomViewPager viewPager;
    private LinearLayout indicatorContainer;
    private String gtmPath;
    private View tourView;

    /**
     * The image count sets the page count; tour_headings and tour_description must have at least
     * as many entries, since they are read by the same position.
     */
    final int[] tourImages = new int[]{R.drawable.news, R.drawable.guide, R.drawable.alerts};
    IndicatingViewPager indicator;
    private String tourGtmPath;

    public static TourFragment newInstance() {
        Bundle bundle = new Bundle();
        TourFragment fragment = new TourFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance puts no GTM_PATH in the bundle, so the default is used unless a caller adds
        // the key.
        gtmPath = getArguments().getString("GTM_PATH", "");
        tourGtmPath = gtmPath + "/" + getResources().getString(R.string.event_category_tour);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tourView = inflater.inflate(R.layout.fragment_tour, container, false);
        return tourView;
    }

    @Override
    protected final void setUpScreen() {
        // The host must be a LoginActivity; any other host makes these casts fail with a
        // ClassCastException.
        LoginActivity activity = (LoginActivity) context;
        activity.close.setVisibility(View.GONE);
        activity.skip.setVisibility(View.VISIBLE);
        Button button = (Button) tourView.findViewById(R.id.btn_signin);
        Button button1 = (Button) tourView.findViewById(R.id.btn_signup);
        Button button2 = (Button) tourView.findViewById(R.id.btn_fb_login);
        View triangle = tourView.findViewById(R.id.triangle);
        indicatorContainer = (LinearLayout) tourView.findViewById(R.id.ll);
        LinearLayout relativeLayout = (LinearLayout) tourView.findViewById(R.id.rl_tour_login);

        // The pager and indicator are built only once per view; onDestroyView clears viewPager so
        // a recreated view gets new ones.
        if (viewPager == null) {
            viewPager = new CustomViewPager(context);
            viewPager.setAdapterParams(tourImages.length, new CustomViewPager.OnGetViewCalledListner() {

                @Override
                public final View onGetViewCalled(int position, ViewGroup container) {
                    // Each page is inflated fresh with the heading and description for its
                    // position.
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    View viewRoot = inflater.inflate(R.layout.tour_images, container, false);
                    ImageView imageView = (ImageView) viewRoot.findViewById(R.id.iv_tour);
                    imageView.setImageResource(tourImages[position]);
                    TextView tv = (TextView) viewRoot.findViewById(R.id.text_head_tour);
                    tv.setText(getResources().getStringArray(R.array.tour_headings)[position]);
                    tv = (TextView) viewRoot.findViewById(R.id.text_main_tour);
                    tv.setText(getResources().getStringArray(R.array.tour_description)[position]);
                    return viewRoot;
                }
            });
            indicator = new IndicatingViewPager(context);
            indicator.setViewPager(viewPager);
            indicatorContainer.addView(indicator);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {
                indicator.onIndicatorPageChangeListener(position);
                // With three images, position 2 shows the done label and positions 0 and 1 show
                // skip.
                String val = position == tourImages.length - 1 ? getString(R.string.lbl_done) : getString(R.string.lbl_skip);
                ((LoginActivity) context).skip.setText(val);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });

        button.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        ReminderManager.getInstance();
        // A logged-in user sees no login row and a transparent triangle; otherwise both are shown.
        if (ReminderManager.isUserLoggedIn(context)) {
            triangle.setBackgroundResource(android.R.color.transparent);
            relativeLayout.setVisibility(View.GONE);
        } else {
            triangle.setBackgroundResource(R.drawable.triangle);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tour screen is tracked on every resume, not only the first.
        AppUtils.trackScreen(tourGtmPath);
    }

    @Override
    public void onClick(View v) {
        // Sign-in and sign-up open their fragments with the outer gtmPath rather than the tour
        // path; the Facebook button hands off to the activity.
        switch (v.getId()) {
            case R.id.btn_signin:
                ((BaseActivity) context).openFragment(LoginFragment.newInstance("SIGN_IN"), gtmPath);
                break;

            case R.id.btn_signup:
                ((BaseActivity) context).openFragment(RegisterFragment.newInstance(), gtmPath);
                break;

            case R.id.btn_fb_login:
                ((LoginActivity) context).loginWithFacebook();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the pager here forces setUpScreen to rebuild it against the new view.
        viewPager = null;
        super.onDestroyView();
    }
}
