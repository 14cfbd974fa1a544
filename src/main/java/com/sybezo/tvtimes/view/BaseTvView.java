/*
 * Base class for the app's custom views. It keeps the creating context and a layout inflater,
 * inflates layouts against a given parent or against itself, and registers itself as click
 * listener on bound views. It can also tint a page's toolbar as that page's app bar collapses.
 * Subclasses call inflate and then bindView from their own bind or holder-creation code, and
 * PhotoStoryView calls setParallaxBehavour once per page view. The collapse state and tint flag
 * are instance fields shared by every offset listener this object registers.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;

public class BaseTvView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    final String tag = this.getClass().getSimpleName();
    LayoutInflater inflater2 = null;
    Context context3;
    Context context;
    private Toolbar toolbar;
    /**
     * Updated by the offset listener; starts EXPANDED, so the toolbar stays transparent until the
     * bar has fully collapsed.
     */
    private BaseActivity.AppBarState collapseState = BaseActivity.AppBarState.EXPANDED;
    /**
     * True while the toolbar has the transparent background, and set false once the primary colour
     * is applied; this keeps the colour from being reset on every offset callback.
     */
    private boolean toolbarTinted = true;

    public BaseTvView(Context context) {
        super(context);
        this.context3 = context;
        this.context = context;
        // The inflater comes from the same context stored in both context fields, so inflated
        // layouts use that context's theme.
        inflater2 = (LayoutInflater) this.context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BaseTvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context3 = context;
        this.context = context;
        inflater2 = (LayoutInflater) this.context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BaseTvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates without attaching (attachToRoot false), so the caller or the RecyclerView adds the
     * view; the parent only supplies layout params, and this view is used when no parent is given.
     */
    View inflate(int layoutId, ViewGroup parent) {

        if (parent != null) {

            return inflater2.inflate(layoutId, parent, false);

        }
        return inflater2.inflate(layoutId, this, false);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Registers this object as the given view's click listener and returns null; subclasses that
     * override it return their own bound view.
     */
    View bindView(View view, ViewGroup parent, BusinessObject data) {

        view.setOnClickListener(this);
        return null;
    }

    /**
     * Looks up the toolbar, app bar and collapsing toolbar by id in the page; if the page has no
     * app bar, no listener is added, though the toolbar field is still set.
     */
    void setParallaxBehavour(View pageView) {
        toolbar = (Toolbar) pageView.findViewById(R.id.toolbar);
        // Collapse threshold: action bar height plus a small margin
        TypedValue tv = new TypedValue();
        // Stays 0 if the theme has no action bar size, and the primary colour is then applied only
        // when the collapsing toolbar's visible height reaches 0.
        int pixels = 0;
        if (context3.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            pixels = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            pixels += 5;
        }
        final int minHeight = pixels;
        AppBarLayout appBarLayout = (AppBarLayout) pageView.findViewById(R.id.appbar_layout);
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) pageView.findViewById(R.id.collapsible_toolbar);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Offsets strictly between 0 and the total scroll range leave the state
                    // unchanged, so it keeps the last extreme reached.
                    if (verticalOffset == 0) {
                        collapseState = BaseActivity.AppBarState.EXPANDED;
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        collapseState = BaseActivity.AppBarState.COLLAPSED;
                    }
                    // Check whether the collapsing collapsible toolbar should acquire the background primary color or transparent color
                    if ((collapsingToolbar.getHeight() + verticalOffset) <= minHeight && collapseState.equals(BaseActivity.AppBarState.COLLAPSED)) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(context3, R.color.colorPrimary));
                        toolbarTinted = false;
                    } else if (!toolbarTinted) {
                        collapseState = BaseActivity.AppBarState.EXPANDED;
                        toolbar.setBackgroundColor(ContextCompat.getColor(context3, android.R.color.transparent));
                        toolbarTinted = true;
                    }
                }
            });
        }
    }


}
