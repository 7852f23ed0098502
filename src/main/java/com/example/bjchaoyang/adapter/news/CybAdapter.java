package com.example.bjchaoyang.adapter.news;

import android.content.Context;
import android.view.View;

import com.example.bjchaoyang.GsonBean.CybGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Daily rows: the daily's title.
 */
public class CybAdapter extends RecyclerViewAdapterDT<CybGson.DataBean> {

    public interface OnClick {
        void onItemClick(View view, int pos);
    }

    public CybAdapter(List<CybGson.DataBean> list, Context context) {
        super(list, context);
    }

    public void setOnClickItem(final OnClick onClick) {
        setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                onClick.onItemClick(view, pos);
            }
        });
    }

    @Override
    protected String getText(CybGson.DataBean item) {
        return item.getTitle();
    }
}
