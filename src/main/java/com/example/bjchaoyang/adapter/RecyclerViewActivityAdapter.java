/*
 * Binds ActivityGson.DataBean items into the shared one-text row by their title; taps go through
 * the base adapter's OnClickItem.
 */
package com.example.bjchaoyang.adapter;

import android.content.Context;

import com.example.bjchaoyang.GsonBean.ActivityGson;

import java.util.List;

/**
 * Activity list rows: the activity title.
 */
public class RecyclerViewActivityAdapter extends RecyclerViewAdapterDT<ActivityGson.DataBean> {

    public RecyclerViewActivityAdapter(List<ActivityGson.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(ActivityGson.DataBean item) {
        // A null title shows as an empty row.
        return item.getTitle();
    }
}
