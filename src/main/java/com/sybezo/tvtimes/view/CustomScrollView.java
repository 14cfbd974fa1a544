/*
 * A vertical scroll view that passes itself and its new top offset to one optional listener on
 * every scroll change.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private OnScrollListener scrollListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnScrollListener {
		void onScrolled(View scrollView, int scrollY);
	}

	/**
	 * The setter is package-private, so only classes in this package can register; a new listener
	 * replaces the old one.
	 */
	void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (this.scrollListener != null) {
			// t is the new vertical offset; the horizontal values are not passed on.
			this.scrollListener.onScrolled(this, t);
		}
    }

}
