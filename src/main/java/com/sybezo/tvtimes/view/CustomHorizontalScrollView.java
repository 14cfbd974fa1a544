/*
 * A horizontal scroll view that reports each change of its horizontal scroll offset to one
 * optional listener.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    private OnHorizontalScrollListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
		super(context);
	}
	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

    public interface OnHorizontalScrollListener {
        void onScrolled(int scrollX);
    }

    public void setOnScrollListener(OnHorizontalScrollListener scrollListener){
        this.scrollListener=scrollListener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The base class handles the scroll first, then the listener gets only the new x offset,
        // and the vertical values are dropped.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        if(scrollListener!=null){
            scrollListener.onScrolled(scrollX);
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
