/*
 * Shows service search results by serviceName in the shared text row.
 */
package com.example.bjchaoyang.adapter.homeseach;

import android.content.Context;

import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;

import java.util.List;

/**
 * Service search results: the service name.
 */
public class SearchFuWuAdapter extends RecyclerViewAdapterDT<SearchResultGson.DataBean.ServiceListBean> {

    /**
     * An empty subtype of the base listener with the same simple name. It has no setter of its
     * own, so instances are registered through the base setOnClickItem.
     */
    public interface OnClickItem extends RecyclerViewAdapterDT.OnClickItem {
    }

    public SearchFuWuAdapter(List<SearchResultGson.DataBean.ServiceListBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(SearchResultGson.DataBean.ServiceListBean item) {
        return item.getServiceName();
    }
}
