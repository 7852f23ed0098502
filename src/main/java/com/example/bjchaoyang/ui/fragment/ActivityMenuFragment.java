/*
 * Activity list tab: supplies ListTabFragment with the ALL_ACTIVITYS path and the reply's
 * activityList, and opens the detail screen for the tapped row. The adapter is built on the base
 * class's list field, which the base refills after each successful load.
 */
package com.example.bjchaoyang.ui.fragment;

import android.view.View;

import com.example.bjchaoyang.GsonBean.ActivityGson;
import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewActivityAdapter;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.ActivityUtils;

import java.util.List;

/**
 * 活动 tab：全部活动列表
 */
public class ActivityMenuFragment extends ListTabFragment<ActivityGson.DataBean> {

    @Override
    protected RecyclerViewAdapterDT<ActivityGson.DataBean> createAdapter() {
        // list is still empty here; it is filled once the request started in onCreateView returns.
        RecyclerViewActivityAdapter adapter = new RecyclerViewActivityAdapter(list, getContext());
        adapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the same list the adapter shows, and the item's activity type and id
                // pick the detail screen, with null as the last argument.
                ActivityGson.DataBean item = list.get(pos);
                ActivityUtils.startHDDetailActivity(getActivity(), item.getActivityType(), item.getId(), null);
            }
        });
        return adapter;
    }

    @Override
    protected String path() {
        return Urls.ALL_ACTIVITYS;
    }

    @Override
    protected List<ActivityGson.DataBean> items(SearchResultGson.DataBean data) {
        return data.getActivityList();
    }
}
