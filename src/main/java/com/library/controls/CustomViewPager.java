package com.library.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages and titles come from listeners, so callers need no adapter of their own.
 */
public class CustomViewPager extends ViewPager {
	private int mCount;
	private OnGetViewCalledListner mViewListner;
	private OnGetTitleCalledListner mTitleListner;
	private boolean mInsideVerticalScrollView;
	private float mAspectRatio;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows count pages; the listener builds each page as it is needed.
	 */
	public void setAdapterParams(int count, OnGetViewCalledListner listner) {
		mCount = count;
		mViewListner = listner;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mCount;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = mViewListner.onGetViewCalled(position, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return mTitleListner == null ? null : mTitleListner.onGetTitleCalled(position);
			}
		});
	}

	/**
	 * Changes the number of pages, e.g. after more items were loaded.
	 */
	public void setAdapterCount(int count) {
		mCount = count;
		getAdapter().notifyDataSetChanged();
	}

	public void setTitleChangeListner(OnGetTitleCalledListner listner) {
		mTitleListner = listner;
	}

	/**
	 * When set, a vertical scroll view around the pager does not take the pager's swipes.
	 */
	public void setInsideVerticalScrollView(boolean insideVerticalScrollView) {
		mInsideVerticalScrollView = insideVerticalScrollView;
	}

	/**
	 * The pager takes the screen's width and width / ratio as its height.
	 */
	public void setFullScreenWidthAspectRatio(float ratio) {
		mAspectRatio = ratio;
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mInsideVerticalScrollView && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAspectRatio > 0) {
			int width = getResources().getDisplayMetrics().widthPixels;
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface OnGetViewCalledListner {
		View onGetViewCalled(int position, ViewGroup container);
	}

	public interface OnGetTitleCalledListner {
		String onGetTitleCalled(int position);
	}
}
