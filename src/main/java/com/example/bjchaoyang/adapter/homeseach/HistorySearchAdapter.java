package com.example.bjchaoyang.adapter.homeseach;

import android.content.Context;
import android.view.View;

import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Saved search words; a tap reports the word's position.
 */
public class HistorySearchAdapter extends RecyclerViewAdapterDT<String> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HistorySearchAdapter(Context context, List<String> list, int type) {
        super(list, context);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                listener.onItemClick(view, pos);
            }
        });
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
