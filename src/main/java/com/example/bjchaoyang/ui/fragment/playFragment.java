package com.example.bjchaoyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.homeseach.SearchLiveAdapter;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.LiveDetailWebActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab：全部直播列表
 */
public class playFragment extends Fragment {
    private List<SearchResultGson.DataBean.LiveListBean> list = new ArrayList<>();
    private SearchLiveAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchLiveAdapter(list, getContext());
        adapter.setOnClickItem(new SearchLiveAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int pos) {
                Intent intent = new Intent(getActivity(), LiveDetailWebActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                intent.putExtra("liveStatus", list.get(pos).getLiveStatus() + "");
                startActivity(intent);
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
                .url(Urls.APP_BASE_HOST + Urls.ALL_LIVES)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("playFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        SearchResultGson result = new Gson().fromJson(response, SearchResultGson.class);
                        if (result.getData() != null && result.getData().getLiveList() != null) {
                            list.clear();
                            list.addAll(result.getData().getLiveList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
