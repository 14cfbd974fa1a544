/*
 * Shows a list of items in a two-column grid under a toolbar that has a back button and the given
 * title. The items and title come in through the arguments. setUpScreen sets up the toolbar, wraps
 * rootView in a SwipeRecyclerView with pull-to-refresh turned off, and sets an adapter only when
 * the first item is a GalleryPhotoItem. It then hides the loading bar.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melmenix.library.SwipeRecyclerView;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.adapter.PhotoGalleryAdapter;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.GalleryPhotoItem;

import java.util.ArrayList;

public class CommonGridFragment extends BaseFragment {

    private String title;
    private ArrayList<?> items;
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;

    public static Fragment newInstance(ArrayList<?> items, String title) {
        CommonGridFragment fragment = new CommonGridFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_ITEMS", items);
        args.putString("KEY_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_grid_toolbar, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            items = (ArrayList<?>) getArguments().getSerializable("KEY_ITEMS");
            title = getArguments().getString("KEY_TITLE");
        }
        // This registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    protected final void setUpScreen() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The back icon goes through the activity's normal back handling instead of
                // popping the fragment directly.
                getActivity().onBackPressed();
            }
        });
        setToolbarTitle(toolbar, title);

        SwipeRecyclerView recycleView = new SwipeRecyclerView(context, rootView);
        recyclerView = recycleView.getRecyclerView();
        recyclerView.setHasFixedSize(Boolean.TRUE);
        recycleView.isPullRefrshEnabled(Boolean.FALSE);
        // The grid uses two columns, so items fill row by row, two at a time.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        loadingBar = recycleView.getProgressBar();

        // Only the first item's type is checked, and the whole list is then cast to
        // GalleryPhotoItem. An empty list makes get(0) throw IndexOutOfBoundsException. Any other
        // item type leaves the grid with no adapter.
        if (items.get(0) instanceof GalleryPhotoItem) {
            ArrayList<String> photoUrls = AppUtils.buildPhotoFeedUrls((ArrayList<GalleryPhotoItem>) items);
            PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(context, items, photoUrls);
            recyclerView.setAdapter(adapter);
        }

        // The loader is hidden unconditionally because the items are already in memory.
        loadingBar.setVisibility(View.GONE);
    }
}
