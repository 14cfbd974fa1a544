/*
 * Shows a channel's related content in one scrolling list: similar channels, then a heading, then
 * a two-column grid of more shows. newInstance puts both lists into the arguments, and onCreate
 * reads them back. onCreateView inflates the layout and binds the container and progress bar.
 * setUpScreen uses those views and lists, so it must run after both. All data arrives through the
 * arguments, and nothing is fetched over the network.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.view.TitleListView;
import com.sybezo.tvtimes.view.RelatedChannelsAdapter;
import com.sybezo.tvtimes.view.ProgrammeGridAdapter;

import java.util.ArrayList;

public class ChannelRelatedFragment extends BaseFragment {

    private ArrayList<ProgrammeItem> moreShows;
    private ArrayList<ChannelItems.ChannelItem> similarChannels;
    private RecycleMultiItemView multiItemView;
    private SingleItemRecycleAdapter adapter;
    private ArrayList<RecycleAdapterParams> adapterParams;
    @BindView
    LinearLayout llContainer;
    @BindView
    ProgressBar progressBar;

    /**
     * Both lists are stored as Serializable, so their items must be serializable for the Bundle to
     * be saved. A null list is stored as null and read back as null.
     */
    public static Fragment newInstance(ArrayList<ProgrammeItem> moreShows,
                                       ArrayList<ChannelItems.ChannelItem> subChannels) {
        ChannelRelatedFragment fragment = new ChannelRelatedFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_MORE_SHOWS", moreShows);
        args.putSerializable("KEY_SIMILAR_CHANNELS", subChannels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_progress_container_padding, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both lists stay null and are then passed as null to the section
        // adapters in setUpScreen.
        if (getArguments() != null) {
            moreShows = (ArrayList<ProgrammeItem>) getArguments().getSerializable("KEY_MORE_SHOWS");
            similarChannels = (ArrayList<ChannelItems.ChannelItem>) getArguments().getSerializable("KEY_SIMILAR_CHANNELS");
        }
    }

    @Override
    protected final void setUpScreen() {
        multiItemView = new RecycleMultiItemView(context);
        multiItemView.isPullRefrshEnabled(false);
        multiItemView.showScrollbars(false);

        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();

        // The sections are added in this order: similar channels with no data object, then the
        // heading text with a title view, then the programme list with a grid adapter.
        RecycleAdapterParams params = new RecycleAdapterParams(null, new RelatedChannelsAdapter(context, similarChannels));
        adapterParams.add(params);

        RecycleAdapterParams params1 = new RecycleAdapterParams(getString(R.string.lbl_channel_related_heading), new TitleListView(context, Boolean.TRUE));
        adapterParams.add(params1);

        RecycleAdapterParams params2 = new RecycleAdapterParams(moreShows, new ProgrammeGridAdapter(context, "Channel"));
        // Only the programme section is set to two columns; the other sections are left at the
        // adapter's default.
        params2.setNumOfColumn(2);
        adapterParams.add(params2);

        // The loader is hidden at once because the content is already in memory.
        progressBar.setVisibility(View.GONE);
        llContainer.setVisibility(View.VISIBLE);

        // Three params were added just above, so this check always passes here.
        if (adapterParams != null && !adapterParams.isEmpty()) {
            adapter.setAdapterParams(adapterParams);
            multiItemView.setAdapter(adapter);
        }

        // Clearing the container first means a repeated setUpScreen replaces the list rather than
        // stacking a second copy under it.
        if (llContainer != null) {
            llContainer.removeAllViews();
            llContainer.addView(multiItemView.getPopulatedView());
        }
    }
}
