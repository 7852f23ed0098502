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
        void setOnClickListion(View view, int pos);
    }

    public CybAdapter(List<CybGson.DataBean> list, Context context) {
        super(list, context);
    }

    public void setonClickItem(final OnClick onClick) {
        setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void OnClickListion(View view, int pos) {
                onClick.setOnClickListion(view, pos);
            }
        });
    }

    @Override
    protected String getText(CybGson.DataBean item) {
        return item.getTitle();
    }
}
