/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout with a progress bar and a load-more footer, all
 * found by id in a given view or in an inflated layout. setAdapter installs the layout manager and
 * one internal scroll listener. That listener forwards events to an optional caller listener,
 * allows the refresh gesture only at the top of the list and asks for the next page once the last
 * item comes into view. While loading is true, further page requests are blocked.
 * removeFooterLoader clears it and moves to the next page, and pullToRefreshComplete after a
 * refresh resets paging to page 2.
 */
package com.melmenix.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;

public class RecycleMultiItemView implements MultiListInterfaces {
    protected RecyclerView recyclerView;
    private View mView = null;
    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private RecyclerView.OnScrollListener onScrollListener;
    private RecyclerView.OnScrollListener internalScrollListener;
    /**
     * Set by the refresh gesture and cleared by pullToRefreshComplete, which acts only while it is
     * true.
     */
    private Boolean isPullToRefreshCalled = false;
    private boolean isPullToRefreshEnabled = true;
    private OnPullToRefreshListener mPullToRefreshListener = null;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Starts true, so no page is requested until a non-null load-more listener is set.
     */
    private boolean loading = true;
    protected MultiListLoadMoreListner onLoadMoreListner;
    /**
     * The first load-more request asks for page 2.
     */
    private int currentPage = 2;
    private LinearLayoutManager gridLayoutManager;
    private ProgressBar progressBar;
    /**
     * Final, so each constructor must assign it.
     */
    private final ProgressBar mLoadMore;


    public RecycleMultiItemView(Context mContext, View view) {
        this.mContext = mContext;
        this.mView = view;
        mSwipeRefreshLayout = mView.findViewById(R.id.swiperefresh);
        progressBar = mView.findViewById(R.id.progress_bar);
        recyclerView = mView.findViewById(R.id.recycleViewHome);
        mLoadMore = mView.findViewById(R.id.load_more);
    }

    public RecycleMultiItemView(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the caller attaches it through getPopulatedView.
        mView = inflater.inflate(R.layout.view_swipe_recycler, null);
        mSwipeRefreshLayout = mView.findViewById(R.id.swiperefresh);
        progressBar = mView.findViewById(R.id.progress_bar);
        recyclerView = mView.findViewById(R.id.recycleViewHome);
        mLoadMore = mView.findViewById(R.id.load_more);
    }

    public void setNestedScrollingEnabled(boolean enable) {
        recyclerView.setNestedScrollingEnabled(enable);
    }

    private MultiListLoadMoreListner getOnLoadMoreListner() {
        return onLoadMoreListner;
    }

    public void setOnLoadMoreListner(MultiListLoadMoreListner loadMoreListner) {
        this.onLoadMoreListner = loadMoreListner;
        if (onLoadMoreListner != null) {
            loading = false;
        }
    }

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter, LinearLayoutManager linearLayoutManager) {
        this.mAdapter = recyclerAdapter;
        this.gridLayoutManager = linearLayoutManager;
        // Ends a pending refresh spinner and resets the page to 2 when new data arrives after a
        // pull-to-refresh.
        pullToRefreshComplete();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Add swipe to refresh on recycle view
        setPullRefreshListner();
        // Removes the previous listener, so calling setAdapter again does not stack listeners and
        // fire onScroll several times per scroll.
        if (internalScrollListener != null) {
            recyclerView.removeOnScrollListener(internalScrollListener);
        }
        internalScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollListener != null)
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListener != null)
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                // for pull refresh
                boolean topRowVerticalPosition =
                        RecycleMultiItemView.this.recyclerView != null && (RecycleMultiItemView.this.recyclerView.getChildCount() == 0 ||
                                (gridLayoutManager.findFirstVisibleItemPosition() == 0 &&
                                        RecycleMultiItemView.this.recyclerView.getChildAt(0).getTop() == 0));
                // The refresh gesture is allowed only when the list is empty or item 0 sits flush at the top. A
                // downward swipe mid-list therefore scrolls instead of refreshing.
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition && isPullToRefreshEnabled);
                // These three values feed onScroll's end-of-list test.
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                onScroll();
            }
        };
        recyclerView.addOnScrollListener(internalScrollListener);
    }

    private void onScroll() {
        if (!loading) {
            // Fires when the last item is visible. Example: 10 visible rows starting at position
            // 40 of 50 give 50 >= 50, so currentPage is requested.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                if (getOnLoadMoreListner() != null) {
                    addFooterLoader();
                    // Set before calling the listener, so later scroll events do not request the
                    // same page again before removeFooterLoader.
                    loading = true;
                    getOnLoadMoreListner().loadMoreData(currentPage);
                } else {
                    // With no listener, reaching the end only hides the footer.
                    removeFooterLoader();
                }
            }
        }
    }

    public void removeLoadMoreListener() {
        setOnLoadMoreListner(null);
        // removeFooterLoader also clears loading and moves currentPage on.
        removeFooterLoader();
    }

    public void setScrollListner(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void pullToRefreshComplete() {
        if (isPullToRefreshCalled) {
            isPullToRefreshCalled = false;
            currentPage = 2;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only stores the flag; the layout picks it up on the next scroll event. isPullRefrshEnabled
     * applies it at once.
     */
    public void setTmpPullRefreshEnabled(boolean isPullRefreshEnabled) {
        this.isPullToRefreshEnabled = isPullRefreshEnabled;
    }

    public void isPullRefrshEnabled(boolean isPullRefreshEnabled) {
        this.isPullToRefreshEnabled = isPullRefreshEnabled;
        mSwipeRefreshLayout.setEnabled(isPullRefreshEnabled);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    public View getPopulatedView() {
        return mView;
    }

    private void addFooterLoader() {
        mLoadMore.setVisibility(View.VISIBLE);
    }

    /**
     * The caller calls this when a page has arrived. Example: after page 2 loads, currentPage
     * becomes 3 and the next end-of-list requests page 3.
     */
    public void removeFooterLoader() {
        mLoadMore.setVisibility(View.GONE);
        loading = false;
        currentPage += 1;
    }

    private void setPullRefreshListner() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so the later pullToRefreshComplete resets the page and stops
                // the spinner.
                isPullToRefreshCalled = true;
                if (mPullToRefreshListener != null) {
                    mPullToRefreshListener.onPulltoRefreshCalled();
                }
            }
        });
    }

    public void setPullToRefreshListener(OnPullToRefreshListener pullToRefreshListener) {
        this.mPullToRefreshListener = pullToRefreshListener;
    }

    /**
     * Drops listeners and references so the host can be released. recyclerView is left null
     * afterwards, so the methods that use it cannot be called again.
     */
    public void removeAll() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        onLoadMoreListner = null;
        mAdapter = null;
        gridLayoutManager = null;
        if (recyclerView != null) {
            recyclerView.setOnScrollListener(null);
            if (internalScrollListener != null) {
                recyclerView.removeOnScrollListener(internalScrollListener);
            }
        }
        internalScrollListener = null;
        recyclerView = null;
        mPullToRefreshListener = null;
    }

    /**
     * Installs no internal scroll listener, so this layout gets no top-only refresh gating and no
     * load-more.
     */
    public void setHorizontalAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter) {
        this.mAdapter = recyclerAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * Lays the adapter's rows out on a grid: a row of a params set with n columns takes 1/n of
     * the width.
     */
    public void setAdapter(final SingleItemRecycleAdapter recyclerAdapter) {
        // 12 spans divide evenly into 1, 2, 3, 4 or 6 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row's span is 12 divided by its column count using integer division. Example:
                // 3 columns give 4 spans, and 5 columns give 2 spans, which fits six per line.
                return 12 / recyclerAdapter.getNumOfColumn(position);
            }
        });
        // GridLayoutManager is a LinearLayoutManager, so the general setAdapter adds the same
        // refresh and load-more scroll handling.
        setAdapter(recyclerAdapter, layoutManager);
    }

    public void showScrollbars(boolean show) {
        recyclerView.setVerticalScrollBarEnabled(show);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }
}
