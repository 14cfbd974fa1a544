package com.melmenix.library.helpers;

/**
 * One section of a SingleItemRecycleAdapter: its data and the listener that makes its rows. A
 * List gives one row per element, anything else (a heading, an item, null) one row.
 */
public class RecycleAdapterParams {
    private final Object data;
    private final MultiListInterfaces.OnRecycleViewHolderListner viewHolderListner;
    private int numOfColumn = 1;

    public RecycleAdapterParams(Object data, MultiListInterfaces.OnRecycleViewHolderListner viewHolderListner) {
        this.data = data;
        this.viewHolderListner = viewHolderListner;
    }

    public Object getData() {
        return data;
    }

    public MultiListInterfaces.OnRecycleViewHolderListner getViewHolderListner() {
        return viewHolderListner;
    }

    public int getNumOfColumn() {
        return numOfColumn;
    }

    /**
     * Rows of this section share a line n at a time.
     */
    public void setNumOfColumn(int numOfColumn) {
        this.numOfColumn = numOfColumn;
    }
}
