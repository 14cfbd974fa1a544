/*
 * Lists programmes similar to the one passed in the arguments. newInstance stores the
 * ProgrammeItem under "KEY_RELATED", and onCreateView reads it back and binds views with
 * ButterKnife. setUpScreen fills a recommendation URL from the programme's fields and sends it
 * through FeedManager. The callback shows a title row above a two-column grid of similar
 * programmes, or shows the no-data text when the request fails, returns nothing, or throws while
 * being handled. onDestroy releases the bindings.
 */
package com.sybezo.tvtimes.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a.a.a_2;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.ProgrammeRecommendations;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.ProgrammeGridAdapter;
import com.sybezo.tvtimes.view.TitleListView;

import java.util.ArrayList;

public class ProgrammeRelatedFragment extends BaseFragment {

    public static Fragment newInstance(ProgrammeItem programme) {
        ProgrammeRelatedFragment fragment = new ProgrammeRelatedFragment();
        Bundle b = new Bundle();
        b.putSerializable("KEY_RELATED", programme);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * These fields must not be private because ProgrammeRelatedFragment$$ViewBinder, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.no_data_found)
    TextView noDataFound;

    private ProgrammeItem programme;
    private Unbinder unbinder;
    RecycleMultiItemView recycleView;
    ArrayList<RecycleAdapterParams> adapterParams;
    SingleItemRecycleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_progress_container_padding, container, false);
        // programme stays null without arguments, and setUpScreen reads its fields, so the
        // fragment is expected to be created through newInstance.
        if (getArguments() != null)
            programme = (ProgrammeItem) getArguments().getSerializable("KEY_RELATED");
        // Binding runs after inflation, so the ids resolve against rootView; the returned Unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        recycleView = new RecycleMultiItemView(context);
        // Pull-to-refresh and scrollbars are turned off.
        recycleView.isPullRefrshEnabled(false);
        recycleView.showScrollbars(false);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();

        // The spinner stays visible until a successful response hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Each placeholder in the URL template is replaced with a URI-encoded programme field, so
        // a channel name such as "Star Plus" goes in as "Star%20Plus". The start time placeholder
        // is replaced with an empty string.
        String urlRelated = "http://services.whatsonindia.com/toi/toihost.svc/programmerecommendation?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=toiweb;programmeimagedimension=128x96;outdatetimeformat=yyyyMMddHHmm;invokedfrom=search&programmeid={programmeid}&channelname={channelname}&languagename={languagename}&genrename={genrename}&subgenrename={subgenrename}&starttime={starttime}";
        urlRelated = urlRelated.replace("{channelname}", Uri.encode(programme.getChannelname()));
        urlRelated = urlRelated.replace("{languagename}", Uri.encode(programme.getLanguagename()));
        urlRelated = urlRelated.replace("{subgenrename}", Uri.encode(programme.getSubgenre()));
        urlRelated = urlRelated.replace("{starttime}", "");
        urlRelated = urlRelated.replace("{genrename}", Uri.encode(programme.getGenrename()));
        urlRelated = urlRelated.replace("{programmeid}", Uri.encode(programme.getProgramid()));

        // The request is sent with a refresh each time and tied to this fragment's hashCode as the
        // task id.
        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(urlRelated, new FeedManager.OnDataProcessed() {
            @Override
            public final void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    // The container is shown and the spinner hidden before parsing, so both steps
                    // happen even when the result turns out empty.
                    llContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    BusinessObject businessObj = feedResponse.getBusinessObj();
                    try {

                        ProgrammeRecommendations.ProgrammeRecommendation programmeRelated = ((ProgrammeRecommendations) businessObj).getProgrammerecommendation();
                        // With no similar programmes nothing is added, and the no-data text is
                        // shown.
                        if (programmeRelated != null && programmeRelated.getOthersimilarprogrammes() != null && !programmeRelated.getOthersimilarprogrammes().isEmpty()) {
                            // Two entries are added: a title row and then the similar programmes
                            // laid out in two columns.
                            RecycleAdapterParams adapterParams1 = new RecycleAdapterParams(getString(R.string.lbl_related_programs), new TitleListView(context, true));
                            adapterParams.add(adapterParams1);

                            RecycleAdapterParams adapterParams2 = new RecycleAdapterParams(programmeRelated.getOthersimilarprogrammes(), new ProgrammeGridAdapter(context, "Programme"));
                            adapterParams2.setNumOfColumn(2);
                            adapterParams.add(adapterParams2);

                            if (adapterParams != null && !adapterParams.isEmpty()) {
                                adapter.setAdapterParams(adapterParams);
                                recycleView.setAdapter(adapter);
                            }
                            if (llContainer != null) {
                                llContainer.removeAllViews();
                                llContainer.addView(recycleView.getPopulatedView());
                            }
                        } else {
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        noDataFound.setVisibility(View.VISIBLE);
                        a_2.a(e);
                    }
                } else {
                    // On failure the no-data text and an error toast are shown together.
                    noDataFound.setVisibility(View.VISIBLE);
                    AppUtils.showErrorToast(feedResponse, context);
                }
            }
        }).setModelClassForJson(ProgrammeRecommendations.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second call would throw, because the releaser has
        // already dropped its target.
        unbinder.unbind();
    }
}
