/*
 * Hosts a horizontal strip of item views inside one inner LinearLayout, which is the scroll view's
 * only child. setViewRecycleListner fixes the item count and asks the callback for each view in
 * order. onInterceptTouchEvent compares each move with the last down position and sets
 * no_scrolling, which onTouchEvent then reads to decline touches. Scroll changes are passed on to
 * an optional listener.
 */
package com.library.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class CustomHScrollView extends HorizontalScrollView {
	float old_x, old_y;
	/**
	 * Set during a move gesture and reset on each ACTION_DOWN; while true, onTouchEvent consumes
	 * nothing.
	 */
	boolean no_scrolling = false;

	private int mCount = -1;
	private LinearLayout mParentLL;
	private OnScrollListener mListener;
	private LayoutInflater mInflater;
	private ViewRecycleListner mViewRecycleListner;

	public CustomHScrollView(Context context) {
		this(context, null);
	}

	public CustomHScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHScrollView(context);
	}

	/**
	 * Clears only the inner row, so the row stays attached for a later fill; mCount keeps its old
	 * value.
	 */
	@Override public void removeAllViews() {
		if (mParentLL != null) {
			mParentLL.removeAllViews();
			invalidate();
		}
	}
	
	private void initHScrollView(Context context) {
		if(mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
		
		mParentLL = new LinearLayout(context);
		mParentLL.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Keeps a multi-touch gesture on a single item instead of splitting it across item views.
		mParentLL.setMotionEventSplittingEnabled(false);
		addView(mParentLL);
	}
	
	/**
	 * Views are appended, so calling this twice without removeAllViews adds a second set; a count
	 * of zero or the initial -1 adds none.
	 */
	public void setViewRecycleListner(int count, ViewRecycleListner listner) {
		mCount = count;
		mViewRecycleListner = listner;
		populateView();
	}

	public int getItemCount() {
		return mCount;
	}
	
	/**
	 * Passing the row as parent gives the view LinearLayout layout params, while attachToRoot
	 * false leaves adding it to the caller.
	 */
	public View getNewView(int resId) {
		return mInflater.inflate(resId, mParentLL, false);
	}
	
	/**
	 * convertView is always null here, so the callback must build every view itself.
	 */
	private void populateView() {
		for(int i = 0; i < mCount; i ++) {
			mParentLL.addView(mViewRecycleListner.getCompatibleView(i, null));
		}
	}
	
    public interface ViewRecycleListner {
		public View getCompatibleView(int position, View convertView);
	}
	
    @Override public boolean onTouchEvent(MotionEvent ev) {
    	if(no_scrolling) {
    		return false;
    	} else {
    		return super.onTouchEvent(ev);
    	}
    };
    
    /**
     * Only a mainly horizontal move is checked, so vertical drags leave no_scrolling unchanged.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        int act = event.getActionMasked();

        switch(act) {
            case MotionEvent.ACTION_DOWN: {
                old_x = event.getX();
                old_y = event.getY();
                no_scrolling = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                float dx = x - old_x;
                float dy = y - old_y;

                // Stop scrolling on horizontal drags past the content edge or when nothing can scroll
                if(Math.abs(dx) > Math.abs(dy)  && dx != 0){
                    /** Get visible size */
                    int view_width = this.getChildAt(0).getWidth();
                    int visable_width = this.getWidth();

                    if(view_width>visable_width){
                        int left_x = this.getScrollX();

                        // Content 1000 wide, visible 400, scrollX 600 gives 600+400>=1000, so a
                        // leftward drag at the right end stops scrolling; a rightward drag stops
                        // at scrollX 0.
                        if(dx<0 && left_x+visable_width>=view_width || dx>0 && left_x<=0){
                            no_scrolling = true;
                            return result;
                        }else{
                            no_scrolling = false;
                        }
                    }else {
                        // Content no wider than the view cannot scroll, yet the event still
                        // reaches super below.
                        no_scrolling = true;
                    }
                }
                break;
            }
        }
        result = super.onInterceptTouchEvent(event);
        return result;
    }
	
	public interface OnScrollListener {
        void onScrollChanged(
                View scrollView, int scrollViewWidth, int items);
    }
	
	public void setOnScrollListener(OnScrollListener listener) {
		mListener = listener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mListener != null) {
			// The listener gets the new and previous horizontal scroll offsets.
			mListener.onScrollChanged(this, l, oldl);
		}
	}
	
	@Override
	public void onOverScrolled (int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	
}
