/*
 * Shows plain strings one per row, with each string as its own label.
 */
package com.example.bjchaoyang.adapter.homeseach;

import android.content.Context;

import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Saved search words; a tap reports the word's position.
 */
public class HistorySearchAdapter extends RecyclerViewAdapterDT<String> {

    /**
     * Adds no methods, so setOnItemClickListener hands it straight to the base as the single tap
     * listener.
     */
    public interface OnItemClickListener extends RecyclerViewAdapterDT.OnClickItem {
    }

    public HistorySearchAdapter(Context context, List<String> list, int type) {
        super(list, context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickItem(listener);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
