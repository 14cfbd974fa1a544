/*
 * Shows the channel languages from a JSON feed as a checkable list and saves the one the user
 * picks as the default language preference. setUpScreen creates the list view and adapter and then
 * calls loadLanguages. The feed callback hides the progress bar, checks the stored preference and
 * puts the populated list into the bound container. Picking a row moves the check mark and writes
 * the choice under SP_DEFAULT_LANGUAGE, and a failed request offers a retry that runs
 * loadLanguages again.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.crashreport.core.CrashLogger;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ChannelLanguageListItems;
import com.sybezo.tvtimes.view.LanguageListItemView;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    private RecycleMultiItemView multiItemView;
    SingleItemRecycleAdapter adapter;
    /**
     * These are shared by the first render and the selection listener, which flips setChecked on
     * these same objects before notifying the adapter.
     */
    ArrayList<ChannelLanguageListItems.LanguageNameItem> languages;
    /**
     * This is compared case-insensitively with each item's language name and starts from the
     * stored preference or the default resource string.
     */
    String selectedLanguage;
    private String gtmPagePath;

    /**
     * It is set from each successful response, and cached results skip the timing report.
     */
    private boolean dataFromCache;
    /**
     * It is reset at the start of every loadLanguages call, retries included, so the timing covers
     * only the latest request.
     */
    private long startTime;

    private Unbinder unbinder;

    public static LanguageFragment newInstance() {
        Bundle args = new Bundle();
        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no GTM_PATH argument, as newInstance leaves it, the default empty string gives "/"
        // followed by the language-preferences category string.
        gtmPagePath = getArguments().getString("GTM_PATH", "") + "/"
                + getResources().getString(R.string.event_category_lanuage_preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_language, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(gtmPagePath);
    }

    @Override
    protected final void setUpScreen() {
        // The list view and adapter must exist before loadLanguages, because the feed callback
        // fills this adapter and attaches it to this view.
        multiItemView = new RecycleMultiItemView(context);
        multiItemView.isPullRefrshEnabled(false);
        adapter = new SingleItemRecycleAdapter();
        setActivityTitle(context.getResources().getString(R.string.language_preference));
        loadLanguages();
    }

    private void loadLanguages() {
        startTime = System.currentTimeMillis();

        // Feed listing the channel languages
        String CHANNEL_LAN_URL = "http://services.tvguide.example/tv/tvhost.svc/ChannelLanguageList?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=applicationname=tvweb;headendid=3163";

        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(
                CHANNEL_LAN_URL, new FeedManager.OnDataProcessed() {

            @Override
            public final void onDataProcessed(Response response) {

                FeedResponse mResponse = (FeedResponse) response;

                // The progress bar is hidden on success and failure alike, and the retry callback
                // shows it again.
                mProgressBar.setVisibility(View.GONE);

                if (mResponse.hasSucceeded()) {
                    dataFromCache = mResponse.isDataFromCache();

                    // The business object is cast to the model class set on the builder with
                    // setModelClassForJson.
                    ChannelLanguageListItems mChannelParser = (ChannelLanguageListItems) mResponse
                            .getBusinessObj();

                    // An exception from these getters is logged and swallowed. languages keeps its
                    // earlier value, which is null on the first load, so nothing is shown.
                    try {
                        if (mChannelParser != null) {
                            if (mChannelParser.getChannellanguagelist() != null) {
                                languages = mChannelParser.getChannellanguagelist().getLanguages();
                            }
                        }
                    } catch (Exception e) {
                        CrashLogger.log(e);
                    }

                    List<RecycleAdapterParams> mList = new ArrayList<>();

                    // An empty or missing list skips rendering and timing and leaves the container
                    // untouched.
                    if (languages != null && languages.size() > 0) {
                        if (!AppUtils.hasPreference(context, "SP_DEFAULT_LANGUAGE")) {
                            selectedLanguage = context.getResources().getString(R.string.default_langauge);
                        } else {
                            selectedLanguage = AppUtils.getPreferenceString(context, "SP_DEFAULT_LANGUAGE");
                        }

                        // Every item whose name matches the selection, ignoring case, is checked
                        // and all others are unchecked. For a stored "hindi" and items English and
                        // Hindi, only Hindi ends up checked.
                        for (int i = 0; i < languages.size(); i++) {
                            if (selectedLanguage.equalsIgnoreCase(languages.get(i).getLanguagename())) {
                                languages.get(i).setChecked(true);
                            } else {
                                languages.get(i).setChecked(false);
                            }
                        }

                        LanguageListItemView languageListItemView = new LanguageListItemView(context, new LanguageListItemView.LanguageSelectListener() {
                            // Moves the check mark to the chosen language and stores it as default
                            @Override
                            public final void onLanguageSelected(String selectedLang) {
                                // Only the first item matching the old selection is unchecked. If
                                // the user picks the same language, it is unchecked and then
                                // checked again by the next loop.
                                for (int i = 0; i < languages.size(); i++) {
                                    if (selectedLanguage.equalsIgnoreCase(languages.get(i).getLanguagename())) {
                                        languages.get(i).setChecked(false);
                                        break;
                                    }
                                }
                                for (int i = 0; i < languages.size(); i++) {
                                    if (selectedLang.equalsIgnoreCase(languages.get(i).getLanguagename())) {
                                        languages.get(i).setChecked(true);
                                        break;
                                    }
                                }

                                adapter.notifyDatahasChanged();

                                // The field is updated after both loops because the first loop
                                // still needs the previous value to find the item to uncheck.
                                selectedLanguage = selectedLang;
                                AppUtils.putString(context, "SP_DEFAULT_LANGUAGE", selectedLanguage);
                            }
                        });

                        mList.add(new RecycleAdapterParams(languages, languageListItemView));
                        if (mList.size() > 0) {
                            adapter.setAdapterParams(mList);
                            multiItemView.setAdapter(adapter);
                        }
                        // The binder nulls mContainer on unbind, so a response arriving after the
                        // view is destroyed skips adding the list.
                        if (mContainer != null) {
                            mContainer.setVisibility(View.VISIBLE);
                            // Old children are removed so a retry or repeated load does not stack
                            // a second list.
                            mContainer.removeAllViews();
                            mContainer.addView(multiItemView.getPopulatedView());
                        }
                        // Load time is reported only for responses not served from cache, measured
                        // from startTime.
                        if (!dataFromCache) {
                            AppUtils.trackTiming(
                                    getString(R.string.event_category_lanuage_preferences),
                                    "",
                                    AppUtils.elapsedSince(startTime));
                        }
                    }
                } else {
                    // The snackbar's retry callback shows the progress bar and starts the whole
                    // request again, which resets startTime.
                    AppUtils.showErrorSnackbar(mContainer, mResponse, new Callback() {
                        @Override
                        public final void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadLanguages();
                        }
                    });
                }

            }
        }).setModelClassForJson(ChannelLanguageListItems.class)
                .setActivityTaskId(callbackId)
                .isToBeRefreshed(false);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, and mContainer is checked for null before later use.
        unbinder.unbind();
        super.onDestroyView();
    }
}
