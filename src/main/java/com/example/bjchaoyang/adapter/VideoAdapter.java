/*
 * Shows VideoModule items by title and offers its own OnItemClick type, which setOnItemClick wraps
 * into the base OnClickItem.
 */
package com.example.bjchaoyang.adapter;

import android.content.Context;
import android.view.View;

import com.example.bjchaoyang.GsonBean.HomeDynamicModule;

import java.util.List;

/**
 * Short video rows: the video title.
 */
public class VideoAdapter extends RecyclerViewAdapterDT<HomeDynamicModule.VideoModule> {

    public interface OnItemClick {
        void onClick(View view, int pos);
    }

    public VideoAdapter(List<HomeDynamicModule.VideoModule> list, Context context) {
        super(list, context);
    }

    public void setOnItemClick(final OnItemClick onItemClick) {
        // The wrapper passes the view and position through unchanged. The base holds only one
        // listener, so this replaces any earlier one, including one set through setOnClickItem.
        setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                onItemClick.onClick(view, pos);
            }
        });
    }

    @Override
    protected String getText(HomeDynamicModule.VideoModule item) {
        return item.getTitle();
    }
}
