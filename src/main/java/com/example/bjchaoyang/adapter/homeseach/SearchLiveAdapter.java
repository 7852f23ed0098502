/*
 * Shows live search results by title only; the id and liveStatus are not displayed.
 */
package com.example.bjchaoyang.adapter.homeseach;

import android.content.Context;

import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Live rows: the live title.
 */
public class SearchLiveAdapter extends RecyclerViewAdapterDT<SearchResultGson.DataBean.LiveListBean> {

    /**
     * Adds nothing to the base listener; register it through the inherited setOnClickItem.
     */
    public interface OnClickItem extends RecyclerViewAdapterDT.OnClickItem {
    }

    public SearchLiveAdapter(List<SearchResultGson.DataBean.LiveListBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(SearchResultGson.DataBean.LiveListBean item) {
        return item.getTitle();
    }
}
