package com.example.bjchaoyang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.GsonBean.ActivityGson;
import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewActivityAdapter;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.ActivityUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动 tab：全部活动列表
 */
public class ActivityMenuFragment extends Fragment {
    private List<ActivityGson.DataBean> list = new ArrayList<>();
    private RecyclerViewActivityAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewActivityAdapter(list, getContext());
        adapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void OnClickListion(View view, int pos) {
                ActivityGson.DataBean item = list.get(pos);
                ActivityUtils.startHDDetailActivity(getActivity(), item.getActivityType(), item.getId(), null);
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
        return recyclerView;
    }

    private void loadData() {
        OkHttpUtils.get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .url(Urls.APP_BASE_HOST + Urls.ALL_ACTIVITYS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("ActivityMenuFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        SearchResultGson result = new Gson().fromJson(response, SearchResultGson.class);
                        if (result.getData() != null && result.getData().getActivityList() != null) {
                            list.clear();
                            list.addAll(result.getData().getActivityList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
