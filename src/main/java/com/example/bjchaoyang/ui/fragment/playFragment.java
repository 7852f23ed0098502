/*
 * Live tab: lists every live from the ALL_LIVES endpoint through ListTabFragment and opens
 * LiveDetailWebActivity for the tapped row with its id and status.
 */
package com.example.bjchaoyang.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.adapter.homeseach.SearchLiveAdapter;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.LiveDetailWebActivity;

import java.util.List;

/**
 * 直播 tab：全部直播列表
 */
public class playFragment extends ListTabFragment<SearchResultGson.DataBean.LiveListBean> {

    @Override
    protected RecyclerViewAdapterDT<SearchResultGson.DataBean.LiveListBean> createAdapter() {
        // SearchLiveAdapter's own OnClickItem type is used here, with the tapped position indexing
        // the base list.
        SearchLiveAdapter adapter = new SearchLiveAdapter(list, getContext());
        adapter.setOnClickItem(new SearchLiveAdapter.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), LiveDetailWebActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                // Concatenation with "" sends the status as a String extra, so a status of 2
                // arrives as "2".
                intent.putExtra("liveStatus", list.get(pos).getLiveStatus() + "");
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected String path() {
        return Urls.ALL_LIVES;
    }

    @Override
    protected List<SearchResultGson.DataBean.LiveListBean> items(SearchResultGson.DataBean data) {
        // A null return makes the base keep its current rows.
        return data.getLiveList();
    }
}
