/*
 * Base for tabs that show one list fetched from a server endpoint. onCreateView builds a
 * RecyclerView with a vertical LinearLayoutManager, takes the subclass's adapter and then starts
 * loadData. Subclasses give the path and pick their items out of the shared
 * SearchResultGson.DataBean. On success the items in list are replaced in place and the adapter is
 * notified, and subclasses read the same list when a row is tapped.
 */
package com.example.bjchaoyang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 tab：加载一个接口返回的列表（活动、直播）
 */
public abstract class ListTabFragment<T> extends Fragment {
    /**
     * Shared with subclasses, which build their adapters on it and read it for click positions.
     */
    protected List<T> list = new ArrayList<>();
    private RecyclerViewAdapterDT<T> adapter;

    /** 列表的 adapter，含点击处理 */
    protected abstract RecyclerViewAdapterDT<T> createAdapter();

    /** 接口路径 */
    protected abstract String path();

    /** 从返回数据中取出本 tab 的列表 */
    protected abstract List<T> items(SearchResultGson.DataBean data);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before loadData so it exists when the response arrives.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
        return recyclerView;
    }

    private void loadData() {
        // The URL is APP_BASE_HOST followed by the subclass's path, with the device type and id as
        // query parameters.
        OkHttpUtils.get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .url(Urls.APP_BASE_HOST + path())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the list keeps what it had, which is empty on the first load.
                        Log.d("ListTabFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        SearchResultGson result = new Gson().fromJson(response, SearchResultGson.class);
                        // A null data or null item list leaves the current rows; an empty list
                        // clears them.
                        if (result.getData() != null && items(result.getData()) != null) {
                            // Cleared and refilled in place rather than replaced, keeping the list
                            // object the adapter was given.
                            list.clear();
                            list.addAll(items(result.getData()));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
