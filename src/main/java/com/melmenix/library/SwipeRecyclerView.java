package com.melmenix.library;

import android.content.Context;
import android.view.View;

/**
 * The list view under its older name; RecycleMultiItemView does the work.
 */
public class SwipeRecyclerView extends RecycleMultiItemView {

    public SwipeRecyclerView(Context mContext, View view) {
        super(mContext, view);
    }
}
