/*
 * Shows CybGson.DataBean entries by title in the shared text row.
 */
package com.example.bjchaoyang.adapter.news;

import android.content.Context;

import com.example.bjchaoyang.GsonBean.CybGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Daily rows: the daily's title.
 */
public class CybAdapter extends RecyclerViewAdapterDT<CybGson.DataBean> {

    /**
     * OnClick adds nothing to the base listener and is registered with setOnClickItem.
     */
    public interface OnClick extends RecyclerViewAdapterDT.OnClickItem {
    }

    public CybAdapter(List<CybGson.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(CybGson.DataBean item) {
        return item.getTitle();
    }
}
