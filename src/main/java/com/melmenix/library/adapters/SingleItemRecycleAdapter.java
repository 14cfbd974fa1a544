package com.melmenix.library.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sections of a list of RecycleAdapterParams one after another. Each section's listener
 * makes and fills its rows. The list is kept, not copied: sections the caller adds to it show after
 * notifyDatahasChanged.
 */
public class SingleItemRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecycleAdapterParams> adapterParams = new ArrayList<>();
    /**
     * A view type is the index of the listener that made the holder here, so a recycled holder
     * only goes back to its own listener.
     */
    private final List<MultiListInterfaces.OnRecycleViewHolderListner> listners = new ArrayList<>();

    public void setAdapterParams(List<RecycleAdapterParams> adapterParams) {
        this.adapterParams = adapterParams;
        notifyDataSetChanged();
    }

    public void notifyDatahasChanged() {
        notifyDataSetChanged();
    }

    /**
     * Appends a section at the end.
     */
    public void notifyItemInsert(RecycleAdapterParams params) {
        int start = getItemCount();
        adapterParams.add(params);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    private static int countOf(RecycleAdapterParams params) {
        return params.getData() instanceof List ? ((List<?>) params.getData()).size() : 1;
    }

    /**
     * The section holding this position; position becomes the row's index inside it (as
     * offset[0]).
     */
    private RecycleAdapterParams paramsAt(int position, int[] offset) {
        for (RecycleAdapterParams params : adapterParams) {
            int count = countOf(params);
            if (position < count) {
                offset[0] = position;
                return params;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    public int getNumOfColumn(int position) {
        return paramsAt(position, new int[1]).getNumOfColumn();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecycleAdapterParams params : adapterParams) {
            count += countOf(params);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        MultiListInterfaces.OnRecycleViewHolderListner listner = paramsAt(position, new int[1]).getViewHolderListner();
        int viewType = listners.indexOf(listner);
        if (viewType < 0) {
            viewType = listners.size();
            listners.add(listner);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return listners.get(viewType).onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] offset = new int[1];
        RecycleAdapterParams params = paramsAt(position, offset);
        Object data = params.getData();
        int count = countOf(params);
        Object item = data instanceof List ? ((List<?>) data).get(offset[0]) : data;
        params.getViewHolderListner().onBindViewHolder(holder, item, offset[0] == count - 1);
    }
}
