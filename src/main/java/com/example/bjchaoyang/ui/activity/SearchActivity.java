/*
 * Runs the search screen. While the box is empty it shows hot words and stored history, while text
 * is typed it fetches suggestions, and a chosen keyword sends a paged request whose response fills
 * six result sections (service, activity, live, short-video, Cyb and news items). Every search
 * entry point sets flag to 0 and currentPage to 1 before calling searchXQ. Suggestion taps, the
 * IME go action, the Enter key and a keyword from the launch intent also store the keyword through
 * saveLocalSearchKeywords. Pull-to-refresh repeats page 1, and load-more sets flag to 1 and
 * advances currentPage, so searchXQ appends instead of replacing.
 */
package com.example.bjchaoyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bjchaoyang.GsonBean.ActivityGson;
import com.example.bjchaoyang.GsonBean.CybGson;
import com.example.bjchaoyang.GsonBean.HistoryBean;
import com.example.bjchaoyang.GsonBean.HomeDynamicModule;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.SearchGson;
import com.example.bjchaoyang.GsonBean.SearchRemindGson;
import com.example.bjchaoyang.GsonBean.SearchResultGson;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.adapter.RecyclerViewActivityAdapter;
import com.example.bjchaoyang.adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.adapter.VideoAdapter;
import com.example.bjchaoyang.adapter.homeseach.HistorySearchAdapter;
import com.example.bjchaoyang.adapter.homeseach.HomeSearchAdapter;
import com.example.bjchaoyang.adapter.homeseach.SearchFuWuAdapter;
import com.example.bjchaoyang.adapter.homeseach.SearchLiveAdapter;
import com.example.bjchaoyang.adapter.news.CybAdapter;
import com.example.bjchaoyang.adapter.news.MessageListAdapter;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.SpecialChannelEnum;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.ActivityUtils;
import com.example.bjchaoyang.util.DaoUtils;
import com.example.bjchaoyang.util.SpUtils;
import com.example.bjchaoyang.widget.CustomLinearLayoutManager;
import com.example.bjchaoyang.widget.MaxRecyclerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import gallery.demo.com.gallery.view.GalleryView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText home_search;
    private LinearLayout search_oneye;
    private ListView autoCompleteListView;
    private HistorySearchAdapter historyAdapter;
    private ImageView search_delete_img;
    /**
     * Holds the suggestion strings of the latest autoComplete response. It is cleared and refilled
     * in place, and the suggestion list's item click reads it by the tapped position.
     */
    private List<String> data_remind = new ArrayList<>();
    private String deviceType;
    private MaxRecyclerView search_fuwu;
    private MaxRecyclerView search_huodong;
    private MaxRecyclerView search_zhibo;
    private MaxRecyclerView search_sp;
    private MaxRecyclerView search_zixun;
    private MaxRecyclerView search_cyb;
    private SearchFuWuAdapter searchFuWuAdapter;
    private RecyclerViewActivityAdapter searchHDAdapter;
    private SearchLiveAdapter searchLiveAdapter;
    private VideoAdapter videoAdapter;
    private MessageListAdapter searchZiXunAdapter;
    private CybAdapter searchCybAdapter;
    /**
     * The six result lists from here to mCybList are changed only in searchXQ's response, always
     * in place with clear and addAll. The click handler set up for each list's adapter in initData
     * reads the list by position.
     */
    private List<SearchResultGson.DataBean.ServiceListBean> mServiceDataList = new ArrayList<>();
    private List<ActivityGson.DataBean> mActivityDataList = new ArrayList<>();
    private List<SearchResultGson.DataBean.LiveListBean> mLiveDataList = new ArrayList<>();
    private List<HomeDynamicModule.VideoModule> mVideoDataList = new ArrayList<>();
    private List<MessageListGson.DataBean> mNewsDataList = new ArrayList<>();

    private List<CybGson.DataBean> mCybList = new ArrayList<>();
    private GalleryView photoGalleryView;
    private LinearLayout search_fw;
    private LinearLayout search_hd;
    private LinearLayout search_zb;
    private LinearLayout ll_search_sp;
    private LinearLayout search_zx;
    private LinearLayout ll_search_cyb;
    /**
     * Page number sent as pageNum, with a page size of 10. Every new search and pull-to-refresh
     * resets it to 1, and each load-more adds 1, so the third load-more after a search asks for
     * page 4.
     */
    private int currentPage;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Chooses how searchXQ merges its response: 0 replaces every result list and any other value
     * appends. Only the load-more handler sets it to 1, and every other search path sets it back
     * to 0.
     */
    private int flag = 0;


    private RecyclerView history_list;
    private ImageView history_delete;
    /**
     * Deduplicated history names shown in the history grid. It is assigned once in initData, then
     * refilled in place by the text watcher and cleared by the delete button, so its adapter is
     * only notified and never rebuilt.
     */
    private List<String> historySearchList;
    private LinearLayout hot_search;
    /**
     * Copied from the launch intent's "type" extra and null when that extra is absent. It is sent
     * as the type parameter for hot words and suggestions, and as the range parameter for the
     * search itself.
     */
    private String type;
    private TextView text_Search1;
    private TextView text_Search2;
    private TextView text_Search3;
    private TextView text_Search4;
    private TextView search_cancel;
    private LoadingDailog loadingDailog;
    private ScrollView search_scroll;
    /**
     * Set to true only in initView, when the launch intent carries a keyword. It then skips the
     * hot-word request and keeps search_oneye hidden when the box is cleared.
     */
    boolean fromVoiceSearch = false;
    /**
     * The last keyword searched. Load-more resends this value rather than the current box text,
     * while pull-to-refresh reads the box.
     */
    private String keywords;
    private LinearLayout ll_search_year_report;
    private ImageView search_year_report;
    private RelativeLayout rl_search_history;

    /**
     * initView must run first. initData binds adapters to views found there, and loadHotWords
     * checks fromVoiceSearch, which is set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initData();
        keyboardListener();
    }


    /**
     * Creates one adapter per result list and wires each item click to a detail screen. It then
     * requests hot words, installs the text watcher that switches between the idle panel and the
     * suggestion list, and builds the history grid from stored entries. It depends on initView
     * having found every view and read the launch intent.
     */
    private void initData() {
        text_Search1 = findViewById(R.id.text_Search1);
        text_Search1.setOnClickListener(this);
        text_Search2 = findViewById(R.id.text_Search2);
        text_Search2.setOnClickListener(this);
        text_Search3 = findViewById(R.id.text_Search3);
        text_Search3.setOnClickListener(this);
        text_Search4 = findViewById(R.id.text_Search4);
        text_Search4.setOnClickListener(this);
        searchFuWuAdapter = new SearchFuWuAdapter(mServiceDataList, SearchActivity.this);
        search_fuwu.setAdapter(searchFuWuAdapter);

        searchHDAdapter = new RecyclerViewActivityAdapter(mActivityDataList, SearchActivity.this);
        search_huodong.setAdapter(searchHDAdapter);

        searchLiveAdapter = new SearchLiveAdapter(mLiveDataList, SearchActivity.this);
        search_zhibo.setAdapter(searchLiveAdapter);

        videoAdapter = new VideoAdapter(mVideoDataList, SearchActivity.this);
        search_sp.setAdapter(videoAdapter);
        // Opens the detail screen for the tapped short video, with both channel extras set to the
        // SP channel code. The detail address is VIDEO_DETAIL plus a targetId query, so an item
        // with id 7 gives VIDEO_DETAIL + "?targetId=7".
        videoAdapter.setOnItemClick(new VideoAdapter.OnItemClick() {
            @Override
            public void onClick(View view, int pos) {
                Intent intent = new Intent(SearchActivity.this, DetailsActivity.class);
                intent.putExtra("details", Urls.VIDEO_DETAIL + "?targetId=" + mVideoDataList.get(pos).getId());
                intent.putExtra("message_id", mVideoDataList.get(pos).getId());
                intent.putExtra("channelCode", SpecialChannelEnum.SP.getCode());
                intent.putExtra("fromChannel", SpecialChannelEnum.SP.getCode());
                SearchActivity.this.startActivity(intent);
            }
        });

        searchCybAdapter = new CybAdapter(mCybList, SearchActivity.this);
        search_cyb.setAdapter(searchCybAdapter);
        // Opens the web page for the tapped Cyb item, passing its id, title and page URL from
        // mCybList at the same position.
        searchCybAdapter.setOnClickItem(new CybAdapter.OnClick() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(SearchActivity.this, CybWebActivity.class);
                intent.putExtra("id", mCybList.get(pos).getId());
                intent.putExtra("title", mCybList.get(pos).getTitle());
                intent.putExtra("pageUrl", mCybList.get(pos).getPageUrl());
                intent.putExtra("fromChannel", "");
                SearchActivity.this.startActivity(intent);
            }
        });

        searchZiXunAdapter = new MessageListAdapter(photoGalleryView, mNewsDataList, SearchActivity.this);
        search_zixun.setAdapter(searchZiXunAdapter);

        // Opens the tapped service in a web screen, passing its name and its service URL.
        searchFuWuAdapter.setOnClickItem(new SearchFuWuAdapter.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(SearchActivity.this, ServiceWebActivity.class);
                intent.putExtra("servername", mServiceDataList.get(pos).getServiceName());
                intent.putExtra("serverweburl", mServiceDataList.get(pos).getServiceUrl());
                SearchActivity.this.startActivity(intent);
            }
        });

        searchHDAdapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                ActivityUtils.startHDDetailActivity(SearchActivity.this,
                        2, mActivityDataList.get(pos).getId(), null);
            }
        });
        // Opens the live detail screen. liveStatus is concatenated into a String, so the extra is
        // stored as a String whatever type the bean returns.
        searchLiveAdapter.setOnClickItem(new SearchLiveAdapter.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                String clickId = mLiveDataList.get(pos).getId();
                Intent intent = new Intent(SearchActivity.this,
                        LiveDetailWebActivity.class);
                intent.putExtra("id", clickId);
                intent.putExtra("liveStatus", mLiveDataList.get(pos).getLiveStatus()+"");
                SearchActivity.this.startActivity(intent);
            }
        });

        searchZiXunAdapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(SearchActivity.this, DetailsActivity.class);
                String message_id = mNewsDataList.get(pos).getId();
                // newsType 1 opens NEWS_DETAIL and 2 opens NEWS_TUJI_DETAIL at index 0. Any other
                // type adds no details extra, and the screen is still started with only
                // message_id.
                switch (mNewsDataList.get(pos).getNewsType()) {
                    case 1:
                        intent.putExtra("details", Urls.NEWS_DETAIL + "?targetId=" + message_id);
                        break;
                    case 2:
                        intent.putExtra("details", Urls.NEWS_TUJI_DETAIL + "?targetId=" + message_id + "&newsType=2&currentIndex=0");
                        break;
                }
                intent.putExtra("message_id", message_id);
                SearchActivity.this.startActivity(intent);
            }
        });

        // Returns at once for a voice search, because fromVoiceSearch was already set in initView.
        loadHotWords();

        // Every setText made after this point passes through this watcher, including those in the
        // click handlers, the clear icon and dispatchKeyEvent.
        home_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs on every edit, so the result views are hidden each time. Search paths that
                // call setText and then searchXQ rely on searchXQ making them visible again
                // afterwards.
                search_oneye.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
                search_scroll.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString();
                // Any non-empty text, even only spaces, requests suggestions and shows the
                // suggestion list with the clear icon. The text is not trimmed here.
                if (!TextUtils.isEmpty(trim)) {
                    autoComplete(trim);
                    search_oneye.setVisibility(View.GONE);
                    autoCompleteListView.setVisibility(View.VISIBLE);
                    search_delete_img.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the box after a voice search leaves the idle panel hidden, since
                    // hot words were never loaded for that visit.
                    if (!fromVoiceSearch) {
                        search_oneye.setVisibility(View.VISIBLE);
                    }
                    autoCompleteListView.setVisibility(View.GONE);
                    search_delete_img.setVisibility(View.GONE);
                    // Reloads history from the database each time the box becomes empty, so
                    // keywords saved during this visit appear. clear and addAll keep the same list
                    // object the adapter was built on.
                    historySearchList.clear();
                    historySearchList.addAll(removeDuplicateWithOrder(DaoUtils.getDaoUtils().loadAll()));
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置点击 autoComplete列表项事件监听器
        autoCompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data_remind, the same list the current HomeSearchAdapter was
                // built on.
                keywords = data_remind.get(position);
                // setText fires the watcher, which shows the suggestion list and requests
                // suggestions again. The visibility call after searchXQ hides the list once more,
                // so the order of these lines matters.
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                autoCompleteListView.setVisibility(View.GONE);
                //将用户输入的关键字保存至本地
                saveLocalSearchKeywords(keywords);
            }
        });


        //历史记录
        historySearchList = removeDuplicateWithOrder(DaoUtils.getDaoUtils().loadAll());
        historyAdapter = new HistorySearchAdapter(this, historySearchList, 1);
        // A history tap searches the same way as a suggestion tap but does not call
        // saveLocalSearchKeywords; the keyword is already a stored entry.
        historyAdapter.setOnItemClickListener(new HistorySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                keywords = historySearchList.get(position);
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                autoCompleteListView.setVisibility(View.GONE);
            }
        });
        history_list.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        //清空历史搜索
        history_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored row first, then empties the in-memory list and notifies the
                // grid, so the screen matches the database.
                DaoUtils.getDaoUtils().deleteAll();
                historySearchList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });


        // Closes the screen without sending any further request.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

    }


    /**
     * Asks the server for up to four hot words and fills the four labels in order. The request
     * carries the device type, device id, the type parameter and the access token header.
     */
    private void loadHotWords() {
        //语音搜索直接跳过加载热词的操作
        if (fromVoiceSearch)
            return;
        String url = Urls.APP_BASE_HOST + Urls.HOT_WORDS;
        OkHttpUtils
                .get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("type", type)
                .addParams("limit", "4")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null or empty data list hides the hot-word row. onError does nothing,
                        // so on failure the row keeps the visibility the layout gave it.
                        SearchGson searchGson = new Gson().fromJson(response, SearchGson.class);
                        List<String> hotWords = searchGson.getData();
                        if (hotWords == null || hotWords.isEmpty()) {
                            hot_search.setVisibility(View.GONE);
                        } else {
                            hot_search.setVisibility(View.VISIBLE);
                            // Labels past the returned count are blanked, so two words fill the
                            // first two labels and clear the last two. A size above four matches
                            // no case and leaves every label unchanged.
                            switch (hotWords.size()) {
                                case 1:
                                    text_Search1.setText(hotWords.get(0));
                                    text_Search2.setText("");
                                    text_Search3.setText("");
                                    text_Search4.setText("");
                                    break;
                                case 2:
                                    text_Search1.setText(hotWords.get(0));
                                    text_Search2.setText(hotWords.get(1));
                                    text_Search3.setText("");
                                    text_Search4.setText("");
                                    break;
                                case 3:
                                    text_Search1.setText(hotWords.get(0));
                                    text_Search2.setText(hotWords.get(1));
                                    text_Search3.setText(hotWords.get(2));
                                    text_Search4.setText("");
                                    break;
                                case 4:
                                    text_Search1.setText(hotWords.get(0));
                                    text_Search2.setText(hotWords.get(1));
                                    text_Search3.setText(hotWords.get(2));
                                    text_Search4.setText(hotWords.get(3));
                                    break;
                            }

                        }
                    }
                });
    }

    /**
     * 搜索
     *
     * @param keyword 搜索关键词
     */
    private void searchXQ(final String keyword) {

        //已登录用户搜索"我的2022"时显示年度总结入口
        if ("Y".equals(SpUtils.getInstance().getYearReportSwitch()) && "我的2022".equals(keyword)) {
            // The year-report entry replaces the results only when the switch is "Y", the keyword
            // equals the fixed year-report keyword, and the token is anything other than the text
            // "null". This path returns before any request, so no dialog is shown and no page is
            // fetched.
            if (!"null".equals(UrlParams.getToken())) {
                ll_search_year_report.setVisibility(View.VISIBLE);
                search_scroll.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Any other search hides a year-report entry left over from an earlier match.
        ll_search_year_report.setVisibility(View.GONE);

        // The dialog is dismissed in both onError and onResponse.
        loadingDailog.show();
        // Sends the keyword with range, pageNum and a fixed pageSize of 10. This request has no
        // tag, so autoComplete's cancelTag does not cancel it.
        String url = Urls.APP_BASE_HOST + Urls.HYBRID_SEARCH_P3;
        final int pageFlag = flag;
        OkHttpUtils
                .get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("keywords", keyword)
                .addParams("range", type)
                .addParams("pageNum", currentPage + "")
                .addParams("pageSize", "10")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loadingDailog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDailog.dismiss();
                        // Each section list is read separately and may be null. Null and empty
                        // lists are treated alike below.
                        SearchResultGson searchResultGson = new Gson().fromJson(response, SearchResultGson.class);
                        SearchResultGson.DataBean dataBean = searchResultGson.getData();
                        List<SearchResultGson.DataBean.ServiceListBean> serviceList = dataBean.getServiceList();
                        List<ActivityGson.DataBean> activityList = dataBean.getActivityList();
                        List<SearchResultGson.DataBean.LiveListBean> liveList = dataBean.getLiveList();
                        List<HomeDynamicModule.VideoModule> shortVideoList = dataBean.getShortVideoList();
                        List<CybGson.DataBean> chaoYangDailyList = dataBean.getChaoYangDailyList();
                        List<MessageListGson.DataBean> newsList = dataBean.getNewsList();
                        // flag 0 (a new search or pull-to-refresh) clears each list before filling
                        // it. Any other value appends the next page to what is already shown. The
                        // flag is the one this request was sent with.
                        if (pageFlag == 0) {
                            // An empty page still clears the list here, so the visibility checks
                            // below hide its section.
                            mServiceDataList.clear();
                            if (null != serviceList && serviceList.size() > 0) {
                                mServiceDataList.addAll(serviceList);
                                searchFuWuAdapter.notifyDataSetChanged();
                            }
                            mActivityDataList.clear();
                            if (null != activityList && activityList.size() > 0) {
                                mActivityDataList.addAll(activityList);
                                searchHDAdapter.notifyDataSetChanged();
                            }
                            mLiveDataList.clear();
                            if (null != liveList && liveList.size() > 0) {
                                mLiveDataList.addAll(liveList);
                                searchLiveAdapter.notifyDataSetChanged();
                            }
                            mVideoDataList.clear();
                            if (null != shortVideoList && shortVideoList.size() > 0) {
                                mVideoDataList.addAll(shortVideoList);
                                videoAdapter.notifyDataSetChanged();
                            }

                            mCybList.clear();
                            if (null != chaoYangDailyList && chaoYangDailyList.size() > 0) {
                                mCybList.addAll(chaoYangDailyList);
                                searchCybAdapter.notifyDataSetChanged();
                            }
                            mNewsDataList.clear();
                            if (null != newsList && newsList.size() > 0) {
                                mNewsDataList.addAll(newsList);
                                searchZiXunAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Appends only non-empty pages and notifies just the new rows. With 10
                            // services shown and 7 arriving, current is 10 and sum is 17, so rows
                            // 10 to 16 are reported as inserted.
                            if (null != serviceList && serviceList.size() > 0) {
                                int current = mServiceDataList.size();
                                mServiceDataList.addAll(serviceList);
                                int sum = mServiceDataList.size();
                                searchFuWuAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                            if (null != activityList && activityList.size() > 0) {
                                int current = mActivityDataList.size();
                                mActivityDataList.addAll(activityList);
                                int sum = mActivityDataList.size();
                                searchHDAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                            if (null != liveList && liveList.size() > 0) {
                                int current = mLiveDataList.size();
                                mLiveDataList.addAll(liveList);
                                int sum = mLiveDataList.size();
                                searchLiveAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                            if (null != shortVideoList && shortVideoList.size() > 0) {
                                int current = mVideoDataList.size();
                                mVideoDataList.addAll(shortVideoList);
                                int sum = mVideoDataList.size();
                                videoAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                            if (null != chaoYangDailyList && chaoYangDailyList.size() > 0) {
                                int current = mCybList.size();
                                mCybList.addAll(chaoYangDailyList);
                                int sum = mCybList.size();
                                searchCybAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                            if (null != newsList && newsList.size() > 0) {
                                int current = mNewsDataList.size();
                                mNewsDataList.addAll(newsList);
                                int sum = mNewsDataList.size();
                                searchZiXunAdapter.notifyItemRangeInserted(current, sum - current);
                            }
                        }
                        // Each section is shown only while its list holds items after the merge. A
                        // load-more page that adds nothing keeps the earlier rows and their
                        // section visible.
                        if (mServiceDataList.isEmpty()) {
                            search_fw.setVisibility(View.GONE);
                        } else {
                            search_fw.setVisibility(View.VISIBLE);
                        }
                        if (mActivityDataList.isEmpty()) {
                            search_hd.setVisibility(View.GONE);
                        } else {
                            search_hd.setVisibility(View.VISIBLE);
                        }
                        if (mLiveDataList.isEmpty()) {
                            search_zb.setVisibility(View.GONE);
                        } else {
                            search_zb.setVisibility(View.VISIBLE);
                        }
                        if (mVideoDataList.isEmpty()) {
                            ll_search_sp.setVisibility(View.GONE);
                        } else {
                            ll_search_sp.setVisibility(View.VISIBLE);
                        }
                        if (mCybList.isEmpty()) {
                            ll_search_cyb.setVisibility(View.GONE);
                        } else {
                            ll_search_cyb.setVisibility(View.VISIBLE);
                        }
                        if (mNewsDataList.isEmpty()) {
                            search_zx.setVisibility(View.GONE);
                        } else {
                            search_zx.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // These run right after the request is queued, before its response arrives. The result
        // area therefore appears while the dialog is showing, and the watcher hides it again on
        // the next edit.
        search_scroll.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /*
    键盘事件监听
     */
    private void keyboardListener() {
        // The keyboard's go action starts a first-page search with the trimmed text and stores it
        // in history. Other actions are ignored here.
        home_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        search_oneye.setVisibility(View.GONE);
                        keywords = home_search.getText().toString().trim();
                        flag = 0;
                        currentPage = 1;
                        searchXQ(keywords);
                        saveLocalSearchKeywords(keywords);
                        break;
                    default:
                        break;
                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });
    }

    /**
     * Finds every view and sets up the result lists' layout managers and the refresh handlers. It
     * reads type and keywords from the launch intent and starts a voice search at once when a
     * keyword is present. It runs before initData, which uses the views found here.
     */
    private void initView() {
        // One dialog instance is reused by every search. The user can dismiss it with back or an
        // outside tap while a request is still running.
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        deviceType = UrlParams.getDeviceType();
        home_search = findViewById(R.id.home_search);
        search_oneye = findViewById(R.id.search_oneye);
        rl_search_history = findViewById(R.id.rl_search_history);
        autoCompleteListView = findViewById(R.id.search_listView);
        autoCompleteListView.setTextFilterEnabled(true);
        photoGalleryView = findViewById(R.id.photo_gallery_view);

        search_delete_img = findViewById(R.id.search_delete_img);
        // Clearing the box goes through the text watcher, which hides the suggestions and reloads
        // history.
        search_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_search.setText("");
            }
        });

        search_fuwu = findViewById(R.id.search_fuwu);
        final CustomLinearLayoutManager layoutManager1 = new CustomLinearLayoutManager(this);
        // Only the service list gets true here; the other five result lists get false.
        layoutManager1.setScrollEnabled(true);
        search_fuwu.setLayoutManager(layoutManager1);

        search_huodong = findViewById(R.id.search_huodong);
        final CustomLinearLayoutManager layoutManager2 = new CustomLinearLayoutManager(this);
        layoutManager2.setScrollEnabled(false);
        search_huodong.setLayoutManager(layoutManager2);

        search_zhibo = findViewById(R.id.search_zhibo);
        final CustomLinearLayoutManager layoutManager3 = new CustomLinearLayoutManager(this);
        layoutManager3.setScrollEnabled(false);
        search_zhibo.setLayoutManager(layoutManager3);

        search_sp = findViewById(R.id.search_sp);
        final CustomLinearLayoutManager layoutManager4 = new CustomLinearLayoutManager(this);
        layoutManager4.setScrollEnabled(false);
        search_sp.setLayoutManager(layoutManager4);
        search_zixun = findViewById(R.id.search_zixun);
        final CustomLinearLayoutManager layoutManager5 = new CustomLinearLayoutManager(this);
        layoutManager5.setScrollEnabled(false);
        search_zixun.setLayoutManager(layoutManager5);
        search_cyb = findViewById(R.id.search_cyb);
        final CustomLinearLayoutManager layoutManager6 = new CustomLinearLayoutManager(this);
        layoutManager6.setScrollEnabled(false);
        search_cyb.setLayoutManager(layoutManager6);
        hot_search = findViewById(R.id.hot_search);
        search_fw = findViewById(R.id.search_fw);
        search_hd = findViewById(R.id.search_hd);
        search_zb = findViewById(R.id.search_zb);
        ll_search_sp = findViewById(R.id.ll_search_sp);
        search_zx = findViewById(R.id.search_zx);
        ll_search_cyb = findViewById(R.id.ll_search_cyb);
        ll_search_year_report = findViewById(R.id.ll_search_year_report);
        search_year_report = findViewById(R.id.search_year_report);
        search_year_report.setOnClickListener(this);
        // Loads the bundled year-report image, scaled with CenterInside and then rounded with a
        // 20-pixel corner radius.
        Glide.with(this).load(R.mipmap.my2022).apply(new RequestOptions().transforms(new CenterInside(), new RoundedCorners(20))).into(search_year_report);
        search_scroll = findViewById(R.id.search_scroll);
        search_cancel = findViewById(R.id.search_cancle);

        history_list = findViewById(R.id.history_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // History entries are laid out four per row.
        GridLayoutManager layoutManager7 = new GridLayoutManager(SearchActivity.this, 4);
        history_list.setLayoutManager(layoutManager7);
        history_delete = findViewById(R.id.history_delelte);
        history_delete.setOnClickListener(this);

        // Both extras are optional. A missing keywords extra leaves keywords null, which the
        // isEmpty check below treats as no keyword.
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        keywords = intent.getStringExtra("keywords");

        home_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = home_search.getText().toString().trim();
                        flag = 0;
                        currentPage = 1;
                        searchXQ(key);
                        autoCompleteListView.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });

        // A keyword in the launch intent marks a voice search. Hot words, history and suggestions
        // stay hidden, and the search runs without typing. This happens before initData registers
        // the text watcher, so setText here does not open the suggestion list.
        if (!TextUtils.isEmpty(keywords)) {
            fromVoiceSearch = true;
            //隐藏软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            home_search.setText(keywords);
            // Places the cursor after the last character of the keyword.
            home_search.setSelection(keywords.length());
            search_oneye.setVisibility(View.GONE);
            hot_search.setVisibility(View.GONE);
            autoCompleteListView.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.GONE);
            history_list.setVisibility(View.GONE);
            // Uses the same first-page setup as the other entry points and then saves the keyword,
            // so a voice search also lands in history.
            flag = 0;
            currentPage = 1;
            searchXQ(keywords);
            autoCompleteListView.setVisibility(View.GONE);
            //将用户输入的关键字保存至本地
            saveLocalSearchKeywords(keywords);
        }

        // Refresh repeats page 1 with the trimmed box text. finishRefresh is called at once, so
        // the header closes before the response arrives and the loading dialog takes over.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String key = home_search.getText().toString().trim();
                flag = 0;
                currentPage = 1;
                searchXQ(key);
                refreshLayout.finishRefresh();
            }
        });
        // Load-more asks for the next page of the last searched keyword and appends it. The footer
        // is closed at once, without waiting for the response.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                flag = 1;
                currentPage++;
                searchXQ(keywords);
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 联想
     */
    private void autoComplete(final String key) {
        // Cancels any suggestion request still tagged with this activity, so when the text changes
        // quickly only the newest request can deliver. The tag set below marks this request for
        // the next call.
        OkHttpUtils.getInstance().cancelTag(this);
        String url = Urls.APP_BASE_HOST + Urls.SEARCH_AUTO_COMPLETE;
        OkHttpUtils
                .get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("type", type)
                .addParams("limit", "20")
                .addParams("text", key)
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // The raw response is logged at error level under the autoComplete tag.
                        Log.e("autoComplete", "" + response);
                        SearchRemindGson searchRemindGson = new Gson().fromJson(response, SearchRemindGson.class);
                        // The list is cleared before the null check, so an empty or missing data
                        // field shows an empty suggestion list rather than stale entries.
                        data_remind.clear();
                        List<String> dataReminds = searchRemindGson.getData();
                        if (null != dataReminds && dataReminds.size() > 0) {
                            data_remind.addAll(dataReminds);
                        }
                        // A new adapter is set on each response over the same data_remind list,
                        // which the item click reads by position.
                        HomeSearchAdapter homeSearchAdapter = new HomeSearchAdapter(data_remind, SearchActivity.this);
                        autoCompleteListView.setAdapter(homeSearchAdapter);
                        homeSearchAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Handles the Enter key for the whole screen. It hides the soft keyboard, writes back the
     * trimmed text, runs a first-page search, saves the keyword and consumes the event.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method reports itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            keywords = home_search.getText().toString().trim();
            // Writing the trimmed text back fires the watcher, which shows suggestions. The lines
            // after it hide the idle panel and, after searchXQ, the suggestion list again.
            home_search.setText(keywords);
            search_oneye.setVisibility(View.GONE);
            flag = 0;
            currentPage = 1;
            searchXQ(keywords);
            autoCompleteListView.setVisibility(View.GONE);
            //将用户输入的关键字保存至本地
            saveLocalSearchKeywords(keywords);
            // Returning true skips super.dispatchKeyEvent, so the focused view never receives this
            // Enter key.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 将用户输入的关键字保存至本地，是否存在判断
     */
    private void saveLocalSearchKeywords(String keywords) {
        // Null or empty keywords are never stored.
        if (TextUtils.isEmpty(keywords))
            return;
        // Loads every stored entry and compares names exactly, so a keyword differing only in case
        // or spacing is stored as a new entry. A keyword is inserted only when no row matches.
        List<HistoryBean> concreteList = DaoUtils.getDaoUtils().loadAll();
        boolean isExist = false;
        for (int i = 0; i < concreteList.size(); i++) {
            if (keywords.equals(concreteList.get(i).getName())) {
                isExist = true;
                break;
            }
        }
        if (!isExist)
            DaoUtils.getDaoUtils().insert(keywords);
    }

    /**
     * Each hot-word label searches with its own text on page 1. Unlike the suggestion path, it
     * does not save the keyword to history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_Search1:
                keywords = text_Search1.getText().toString();
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                search_oneye.setVisibility(View.GONE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            case R.id.text_Search2:
                keywords = text_Search2.getText().toString();
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                search_oneye.setVisibility(View.GONE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            case R.id.text_Search3:
                keywords = text_Search3.getText().toString();
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                search_oneye.setVisibility(View.GONE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            case R.id.text_Search4:
                keywords = text_Search4.getText().toString();
                home_search.setText(keywords);
                flag = 0;
                currentPage = 1;
                searchXQ(keywords);
                search_oneye.setVisibility(View.GONE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            // Opens the year-report screen that searchXQ offers for the fixed keyword, passing a
            // fixed title.
            case R.id.search_year_report:
                Intent intent = new Intent(this, YearReportActivity.class);
                intent.putExtra("title", "年度总结");
                startActivity(intent);
                break;
        }
    }

    /**
     * Turns stored history rows into names, keeping the first occurrence of each in the order
     * loadAll returns them. For example, rows named a, b, a, c give a, b, c.
     */
    private List<String> removeDuplicateWithOrder(List<HistoryBean> list) {
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (HistoryBean cd : list) {
            // HashSet.add returns false for a name already seen, and that skips the repeat.
            if (set.add(cd.getName())) {
                newList.add(cd.getName());
            }
        }
        return newList;
    }
}
