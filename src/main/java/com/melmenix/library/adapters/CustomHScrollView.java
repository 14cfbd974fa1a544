/*
 * Wraps the base row view's two-argument recycle listener in one that also passes the row the
 * views go into, taken as the first child when the listener is set.
 */
package com.melmenix.library.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The horizontal row of com.library.controls.CustomHScrollView, with a listener that is also
 * handed the row the views go into.
 */
public class CustomHScrollView extends com.library.controls.CustomHScrollView {

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewRecycleListner(int count, final ViewRecycleListner listner) {
        // Read once, when the listener is set: it is null if there is no child yet, and a first
        // child that is not a ViewGroup throws ClassCastException.
        final ViewGroup row = (ViewGroup) getChildAt(0);
        super.setViewRecycleListner(count, new com.library.controls.CustomHScrollView.ViewRecycleListner() {
            @Override
            public View getCompatibleView(int position, View convertView) {
                return listner.getCompatibleView(position, convertView, row);
            }
        });
    }

    public interface ViewRecycleListner {
        View getCompatibleView(int position, View convertView, ViewGroup parent);
    }
}
