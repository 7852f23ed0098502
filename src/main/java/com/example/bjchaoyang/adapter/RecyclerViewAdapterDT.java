/*
 * Base for single-text list adapters: a subclass supplies only getText. This class inflates
 * item_text, binds that text and forwards taps to one optional OnClickItem. The list is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package com.example.bjchaoyang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjchaoyang.R;

import java.util.List;

/**
 * Base of every list adapter: one text row (item_text) per item; a tap reports its position.
 */
public abstract class RecyclerViewAdapterDT<T> extends RecyclerView.Adapter<RecyclerViewAdapterDT.ViewHolder> {

    protected List<T> list;
    protected Context context;
    private OnClickItem onClickItem;

    public interface OnClickItem {
        void onItemClick(View view, int pos);
    }

    public RecyclerViewAdapterDT(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Holds at most one listener, and a later call replaces it. It is read at tap time, so setting
     * it after rows are bound still works.
     */
    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /** The text a row shows for its item. */
    protected abstract String getText(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(getText(list.get(position)));
        // A new listener on every bind replaces the old one on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    // The position is read at tap time, not captured at bind. It stays correct
                    // after rows above move, but can be NO_POSITION (-1) while the row is being
                    // removed.
                    onClickItem.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_text);
        }
    }
}
