/*
 * Shows an about screen for one item. newInstance stores an API URL template and an item id as
 * arguments, and onCreateView reads them back and binds the views. setUpScreen substitutes the id
 * into the URL and issues a feed request. The response callback either builds news, photo and
 * video sections into a recycler view placed inside llContainer, or shows the no-data text.
 * setUpScreen reads apiUrl and itemId, so it needs onCreateView to have run first. The binding is
 * released in onDestroy.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.AboutDataItem;
import com.sybezo.tvtimes.view.HorizontalSectionAdapter;
import com.sybezo.tvtimes.view.GalleryHorizontalAdapter;
import com.sybezo.tvtimes.view.VideoHorizontalView;

import java.util.ArrayList;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.no_data_found)
    TextView noDataFound;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    RecycleMultiItemView recyclerView;
    private Unbinder unbinder;
    private String itemId;
    private String apiUrl;

    /**
     * The argument keys KEY_ID and KEY_API must match the ones read back in onCreateView.
     */
    public static AboutFragment newInstance(String apiUrl, String itemId) {
        AboutFragment aboutFragment = new AboutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", itemId);
        bundle.putString("KEY_API", apiUrl);
        aboutFragment.setArguments(bundle);
        return aboutFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here; the fragment manager adds the returned
        // view.
        rootView = inflater.inflate(R.layout.layout_progress_container_padding, container, false);

        // Without arguments, itemId and apiUrl keep their current values, which are null on a new
        // instance.
        if (getArguments() != null) {
            itemId = getArguments().getString("KEY_ID");
            apiUrl = getArguments().getString("KEY_API");
        }
        // The Unbinder is kept so that onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both are replaced on each setUpScreen call, so sections from an earlier call are not carried
     * over.
     */
    SingleItemRecycleAdapter adapter;
    ArrayList<RecycleAdapterParams> adapterParams;

    @Override
    protected final void setUpScreen() {

        // The list view is built in code rather than inflated, and only joins the layout once the
        // callback adds it to llContainer.
        recyclerView = new RecycleMultiItemView(context);
        recyclerView.isPullRefrshEnabled(false);
        recyclerView.showScrollbars(false);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();
        // Replaces every occurrence of the placeholder, e.g. template "/about/{itemid}" with
        // itemId "42" becomes "/about/42".
        String tempUrl = apiUrl.replace("{itemid}", itemId);


        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(tempUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(final Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A failed request and an empty business object both end in the same state:
                // progress hidden, no-data text shown.
                if (feedResponse.hasSucceeded()) {
                    AboutDataItem aboutDataItem = (AboutDataItem) feedResponse.getBusinessObj();
                    if (aboutDataItem != null) {
                        // The sections are appended in display order: news articles first, then
                        // photos, then videos.
                        HorizontalSectionAdapter Biography = new HorizontalSectionAdapter(context, context.getString(R.string.lbl_news), aboutDataItem.getArticles());
                        Biography.setCollection(aboutDataItem.getArticles());
                        RecycleAdapterParams biograpohySyncInfo = new RecycleAdapterParams(null, Biography);
                        adapterParams.add(biograpohySyncInfo);

                        GalleryHorizontalAdapter photos = new GalleryHorizontalAdapter(context, context.getString(R.string.lbl_photos), aboutDataItem.getPhotos());
                        RecycleAdapterParams photosSyncInfo = new RecycleAdapterParams(null, photos);
                        adapterParams.add(photosSyncInfo);

                        VideoHorizontalView videos = new VideoHorizontalView(context, context.getString(R.string.lbl_videos), aboutDataItem.getVideos());
                        RecycleAdapterParams videoSyncInfo = new RecycleAdapterParams(null, videos);
                        adapterParams.add(videoSyncInfo);

                        // The spinner is swapped for the container before the list is attached.
                        progressBar.setVisibility(View.GONE);
                        llContainer.setVisibility(View.VISIBLE);
                        // The adapter is attached only when at least one section exists.
                        if (adapterParams != null && !adapterParams.isEmpty()) {
                            adapter.setAdapterParams(adapterParams);
                            recyclerView.setAdapter(adapter);
                        }
                        if (llContainer != null) {
                            // Clearing first means a repeated callback replaces the list instead
                            // of stacking a second copy.
                            llContainer.removeAllViews();
                            llContainer.addView(recyclerView.getPopulatedView());
                        }
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    noDataFound.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The request carries this fragment's hashCode as its task id and asks for a 60-minute
        // caching time. The JSON is mapped to AboutDataItem, which is what the callback casts the
        // business object back to.
        feedParamBuilder.setModelClassForJson(AboutDataItem.class).setActivityTaskId(this.hashCode())
                .setCachingTimeInMins(60);
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs once per instance; a second unbind on the same unbinder would throw.
        unbinder.unbind();
    }
}
