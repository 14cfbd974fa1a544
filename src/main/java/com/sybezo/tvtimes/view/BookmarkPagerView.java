/*
 * Builds one page of the bookmarks screen: the bookmarks of one type in a two-column grid, or a
 * no-data message when there are none. createView inflates a layout with a progress bar, copies
 * this page's bookmarks from the cache, hides the progress bar and then either fills the grid or
 * shows the message. When a card deletes a bookmark, it calls back here to refresh the adapter and
 * check again whether the list is now empty.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.BusinessObjectCache;

import java.util.ArrayList;

/**
 * Bookmark  Screen View
 */
public class BookmarkPagerView extends BaseTvView{

    /**
     * Set only when the page has bookmarks; the delete callback uses it, and it is only created in
     * that case.
     */
    SingleItemRecycleAdapter adapter;
    private ArrayList<BusinessObject> bookmarks;
    @BindView
    LinearLayout ll_bookmarks;
    @BindView
    TextView noDataFound;
    /**
     * The cache's type index is pageIndex - 1, so page 1 reads type 0.
     */
    private final int pageIndex;

    /**
     * @param context -android context
     */
    public BookmarkPagerView(Context context,int pageIndex) {
        super(context);
        context3 = context;
        this.pageIndex=pageIndex;
    }

    public View createView(final ViewGroup container) {
        View rootView = super.inflate(R.layout.layout_progress_container_padding, container);
        ButterKnife.bind(this, rootView);
        int pageIndex=this.pageIndex;
        // If the cache has no store, the copied list stays empty and the no-data message shows.
        BusinessObjectCache businessObjectCache= BusinessObjectCache.getInstance(TVApplication.getAppContext());
        ArrayList<BusinessObject> businessObjectArrayList= businessObjectCache.store != null
                ? businessObjectCache.store.getBookmarksByType(pageIndex-1) : null;
        // The elements are copied into a new list, so deletions on this page change this list, not
        // the one getBookmarksByType returned.
        bookmarks=new ArrayList<>();
        if (businessObjectArrayList != null) {
            for(BusinessObject businessObject:businessObjectArrayList){
                bookmarks.add(businessObject);
            }
        }
        ButterKnife.findById(rootView,R.id.progress_bar).setVisibility(View.GONE);
        // bookmarks was assigned just above, so the size alone decides which branch runs.
        if (bookmarks.size() > 0 && bookmarks != null) {

            RecycleMultiItemView mRecycleMultiItemView = new RecycleMultiItemView(context3);
            adapter = new SingleItemRecycleAdapter();
            ArrayList<RecycleAdapterParams> items = new ArrayList<>();

            BookmarkPagerItemView itemView;

             itemView = new BookmarkPagerItemView(context3, bookmarks, new DataChangeListener() {
                @Override
                public void onDataChanged() {
                    adapter.notifyDatahasChanged();
                    updateNoDataVisibility();
                }
            });

            RecycleAdapterParams adapterParams = new RecycleAdapterParams(bookmarks, itemView);
            // Two columns, matching the half-screen card width that BookmarkPagerItemView
            // computes.
            adapterParams.setNumOfColumn(2);
            items.add(adapterParams);
            adapter.setAdapterParams(items);
            mRecycleMultiItemView.setAdapter(adapter);
            mRecycleMultiItemView.isPullRefrshEnabled(false);

            // Without this container in the layout, the grid is built but never attached.
            if (ll_bookmarks != null) {
                ll_bookmarks.setVisibility(View.VISIBLE);
                ll_bookmarks.removeAllViews();
                ll_bookmarks.addView(mRecycleMultiItemView.getPopulatedView());
            }
        }else{
            updateNoDataVisibility();
        }
        return rootView;
    }

    /**
     * Updates No data available visibility
     */
    final void updateNoDataVisibility(){
        // Reads the same list that the cards remove from, so after the last deletion the size is 0
        // and the message appears. noDataFound is only set by ButterKnife.bind in createView, so
        // this must run after it.
        if(bookmarks==null||bookmarks.size()==0){
            noDataFound.setVisibility(View.VISIBLE);
        }else {
            noDataFound.setVisibility(View.GONE);
        }
    }

    /**
     * Call back for each bookmark article item to notify bookmark list has changed
     */
    public interface DataChangeListener {
        void onDataChanged();
    }
}
