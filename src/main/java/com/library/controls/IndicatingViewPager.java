/*
 * Wraps a CustomViewPager in a FrameLayout and lays a row of circular page dots along its bottom
 * edge. setViewPager adds the pager and, for more than one page, builds the dot row with the first
 * dot highlighted. onIndicatorPageChangeListener rebuilds the whole row for a new position and
 * needs that row to exist. Both inner view classes read the outer radius and colour fields at draw
 * time.
 */
package com.library.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.library.R;

/******************************************************************************
 * Update custom pager - circle icon set                                      *
 ******************************************************************************/
public class IndicatingViewPager extends FrameLayout{
	
	private FrameLayout layout;
	private Context mContext;
	/**
	 * Page count taken from the pager's adapter when it is attached; it is not refreshed if the
	 * adapter changes.
	 */
	private int mCount; 
	
	private LinearLayout bulletLayout;
	
	//custom attached pager
	private CustomViewPager mCustomViewPager;
	
	//property
	private int radius,circleMargin;
	private int highLightColor,nonHighLightColor,indicatorLayoutBackground,topPadding,bottomPadding;
	
	public IndicatingViewPager(Context context) {
		super(context);
		
		mContext = context;
		
		nonHighLightColor = Color.rgb(131, 129, 114);
		highLightColor = Color.rgb(255, 255, 255);
		radius=5;
		circleMargin=5;
		
		layout = this;
	}
	
	/**
	 * Uses fixed larger dots, red on white, rather than the defaults of the first constructor.
	 */
	public IndicatingViewPager(Context context, String name, int value) {
		super(context);
		
		mContext = context;
		
		nonHighLightColor = Color.rgb(255,255,255);
		highLightColor = Color.rgb(255,0,0);
		radius=12;
		circleMargin=11;
		
		layout = this;
	}
	
	public IndicatingViewPager(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		mContext = context;
		
		// Colours are read as plain integers; dimensions are converted to pixels, with radius and
		// margin defaulting to 5.
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0);
		
		//get attrs from xml
		highLightColor = a.getInteger(R.styleable.IndicatorView_setHighLightColor, Color.DKGRAY);
		nonHighLightColor = a.getInteger(R.styleable.IndicatorView_setNonHighLightColor, Color.BLUE);
		indicatorLayoutBackground = a.getInteger(R.styleable.IndicatorView_setIndicatorLayoutBackground, 0);
		topPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setTopPadding, 0);
		radius = a.getDimensionPixelSize(R.styleable.IndicatorView_setRadius, 5);
		circleMargin = a.getDimensionPixelSize(R.styleable.IndicatorView_setCircleMargin, 5);
		bottomPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setBottomPadding, 0);
		
		layout = this;
		
		a.recycle();
	}
	
	//set circle radius
	public void setRadius(int size){
		// Existing dots redraw with the new radius on their next draw, but their cells keep the
		// size they were built with.
		radius = size;
	}
	
	//set circle margin
	public void setCircleMargin(int size){
		circleMargin = size;
	}
	
	//set attach pager
	public void setViewPager(CustomViewPager pager){
		// The pager must already have an adapter.
		mCount = pager.getAdapter().getCount();
		layout.addView(pager);
		mCustomViewPager = pager;
		
		// A single page gets no dot row, so bulletLayout stays null.
		if(mCount>1){
			setPagerinLayoiut(mCount);
		}
		
	}
	
	//remove indicator
	public void removeViewPager(){
		if(layout!=null){
			// Removes both the pager and the dot row from the frame; mCount is kept.
			layout.removeAllViews();
		}
		mCustomViewPager= null;
		
		if(bulletLayout!=null){
			bulletLayout.removeAllViews();
		}
	}

	//get pager current position
	public int getCurrentPagerPosition(){
		// Needs an attached pager; after removeViewPager the field is null.
		return mCustomViewPager.getCurrentItem();
	}
	
	//onPageChangeListener
	public void onIndicatorPageChangeListener(int position){
		//update pager position
		bulletLayout.removeAllViews();
		for(int i=0;i<mCount;i++){
			
			LinearLayout layoutLinear = new LinearLayout(mContext);
			// Each dot sits in a square cell of radius*2+circleMargin: radius 5 and margin 5 give
			// 15 px, a 10 px circle plus a 5 px gap on the right and bottom.
			FrameLayout.LayoutParams layoutLinearParam = new FrameLayout.LayoutParams((radius*2)+circleMargin, (radius*2)+circleMargin);
			layoutLinear.setLayoutParams(layoutLinearParam);
			layoutLinear.setOrientation(LinearLayout.VERTICAL);
			
			View myCircleView;
			if(i==position){
				myCircleView = new myCircleViewHighlight(mContext);
			}else{
				myCircleView = new myCircleView(mContext);
			}
			
			// Ids are the page indexes, so ids repeat across rebuilds.
			myCircleView.setId(i);
			layoutLinear.addView(myCircleView);
			bulletLayout.addView(layoutLinear);
		}
		
	}
	
	//set initial dot in horizontally
	public void setPagerinLayoiut(int count){
		// Each call creates a new row and adds it to the frame again.
		bulletLayout = new LinearLayout(mContext);
		
		// Resolves to FrameLayout params, so the BOTTOM gravity pins the row to the bottom of the
		// frame over the pager.
		LayoutParams paramsView = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsView.gravity = Gravity.BOTTOM;
		bulletLayout.setLayoutParams(paramsView);
		bulletLayout.setOrientation(LinearLayout.HORIZONTAL);
		bulletLayout.setPadding(10, topPadding, 0, bottomPadding);
		bulletLayout.setBackgroundColor(indicatorLayoutBackground);
		bulletLayout.setGravity(Gravity.CENTER);
		
		for(int i=0;i<count;i++){
			LinearLayout layoutLinear = new LinearLayout(mContext);
			FrameLayout.LayoutParams layoutLinearParam = new FrameLayout.LayoutParams((radius*2)+circleMargin, (radius*2)+circleMargin);
			layoutLinear.setLayoutParams(layoutLinearParam);
			layoutLinear.setOrientation(LinearLayout.VERTICAL);
			
			View myCircleView;
			if(i==0){
				myCircleView = new myCircleViewHighlight(mContext);
			}else{
				myCircleView = new myCircleView(mContext);
			}
			
			myCircleView.setId(i);
			layoutLinear.addView(myCircleView);
			bulletLayout.addView(layoutLinear);
		}
		
		layout.addView(bulletLayout);
	}
	
	private class myCircleView extends View{

		public myCircleView(Context context) {
			super(context);
			
		}

		@Override
	    protected void onDraw(Canvas canvas){
			Paint paint = new Paint();
			paint.setColor(nonHighLightColor);  
			paint.setStyle(Paint.Style.FILL);
			// Centre and radius are both radius, so the circle touches the cell's top and left
			// edges.
			canvas.drawCircle(radius, radius,radius, paint);
			
			// A black outline is drawn over the fill for unselected dots; the highlighted dot
			// below has none.
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(radius, radius,radius, paint);
		}
		
	}
	
	private class myCircleViewHighlight extends View{

		public myCircleViewHighlight(Context context) {
			super(context);
		}

		@Override
	    protected void onDraw(Canvas canvas){
			Paint paint = new Paint();
			paint.setColor(highLightColor);  
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(radius, radius,radius, paint);
		}
		
	}
}
