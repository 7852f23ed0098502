/*
 * Runs the app's main screen: a pager that cannot be swiped, holding four fragments (home,
 * activities, services, live), with a tab bar of custom icon views. During onCreate it starts
 * several background requests: a version check, push registration binding, a tourist login and,
 * only when launched with launchAppFlag, a poster fetch. Each onResume reloads two server
 * switches: one decides whether the robot icon is visible, and the other sets the year-report flag
 * kept in SpUtils. Notification extras that arrive through onCreate or onNewIntent are sent to a
 * detail screen chosen by their type. A receiver registered in initView and unregistered in
 * onDestroy sets isLoading from two custom broadcast actions.
 */
package com.example.bjchaoyang.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.GsonBean.BannerGson;
import com.example.bjchaoyang.GsonBean.FeedBackHuiGson;
import com.example.bjchaoyang.GsonBean.JpushBindBean;
import com.example.bjchaoyang.GsonBean.SysParameterGson;
import com.example.bjchaoyang.GsonBean.TouristLoginBean;
import com.example.bjchaoyang.GsonBean.VersionInfoGson;
import com.example.bjchaoyang.MyApp;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.adapter.MyPagerAdapter;
import com.example.bjchaoyang.adapter.NoScrollHorizontalViewPager;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.SpecialChannelEnum;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.service.VersionUpdateService;
import com.example.bjchaoyang.ui.activity.my.MessageDetailsActivity;
import com.example.bjchaoyang.ui.fragment.ActivityMenuFragment;
import com.example.bjchaoyang.ui.fragment.CyyxFragment;
import com.example.bjchaoyang.ui.fragment.HomeNewFragment;
import com.example.bjchaoyang.ui.fragment.ServiceNewFragment;
import com.example.bjchaoyang.ui.fragment.playFragment;
import com.example.bjchaoyang.util.ActivityUtils;
import com.example.bjchaoyang.util.CommonUtils;
import com.example.bjchaoyang.util.SpUtils;
import com.example.bjchaoyang.widget.MyYAnimation;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import gallery.demo.com.gallery.view.GalleryView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 整个应用的主要页面
 */
public class MainActivity extends BaseActivity {
    private NoScrollHorizontalViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<String> mTitles;//每个Fragment的Title集合
    private MyPagerAdapter myPagerAdapter;
    /**
     * Indexed by tab position, in the same order as mTitles and the fragments list. getTabView
     * reads tabIcons[position], so any new tab needs a matching entry here.
     */
    private int[] tabIcons = {R.drawable.hometu, R.drawable.huodongtu, R.drawable.fuwutu,R.drawable.zhibotu};//tabLayout对应的图片资源
    /**
     * Red versions of the same icons, in the same order. getTabViewRed uses them when the app main
     * color is "R".
     */
    private int[] tabIconsRed = {R.drawable.hometu_red, R.drawable.huodongtu_red, R.drawable.fuwutu_red,R.drawable.zhibotu_red};//tabLayout对应的图片资源
    private MyYAnimation mAnimation;
    private GalleryView photoGalleryView;
    private FrameLayout flVideoContainer;
    private ImageView robotIcon; //机器人图标
    /**
     * Written only by MyReceive: true on the loading action and false on loading_over.
     */
    private boolean isLoading;
    private MyReceive myReceive;
    private String registId;

    /**
     * Delay in milliseconds between checks in openPopupWindow while it waits for the main layout
     * to be measured. With 5, an unmeasured layout is checked again every 5 ms.
     */
    private int detectDelay=5;
    /**
     * Created in onCreate on the main thread, before getPoster is called. The poster response
     * later posts its display runnable to this handler, so it must already exist.
     */
    private Handler mHandler;
    /**
     * Static and public, so code outside this activity can see it. It is true only between
     * onResume and onPause.
     */
    public static boolean isForeground = false;


    @Override
    protected void onResume() {
        super.onResume();
        // The app-wide context points at this activity while it is in front. onDestroy sets it
        // back to null.
        MyApp.context = this;
        isForeground = true;
        // Runs on every resume, not only at creation, so switch changes made on the server take
        // effect when the user comes back to this screen.
        loadSwitchConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity already exists, a notification tap arrives here. The new intent is
        // passed on directly because getIntent() still returns the original launch intent.
        openNotification(this,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApp.context = this;
        // Handles a cold start from a notification before the tabs are built. The target screen
        // opens in its own task through NEW_TASK.
        openNotification(this,this.getIntent());
        initView();
        // The push registration id may be empty, for example before registration finishes. In that
        // case bindRegistId returns without sending anything.
        registId = JPushInterface.getRegistrationID(this);
        mHandler = new Handler();
        Intent intent = this.getIntent();
        // Defaults to false, so the poster popup appears only when the launcher explicitly sets
        // this extra.
        boolean isLaunch = intent.getBooleanExtra("launchAppFlag",false);
        if (isLaunch){
            getPoster();
        }
        initPermission();
        bindRegistId();
        touristLogin();
        mViewPager = findViewById(R.id.noScrollHorizontalViewPager);
        mTabLayout = findViewById(R.id.tab_layout);
        // Final so the tab listener can reach it. Positions must match mTitles, tabIcons and
        // tabIconsRed, index 0 through 3.
        final List<Fragment> fragments = new ArrayList<Fragment>();
        HomeNewFragment fragment = new HomeNewFragment();
        // Gives the home fragment the gallery view and full-screen video container found in
        // initView. initView must therefore run before this point, or these fields would still be
        // null.
        fragment.setPhotoGalleryView(photoGalleryView);
        fragment.setFlVideoContainer(flVideoContainer);
        fragments.add(fragment);
        fragments.add(new ActivityMenuFragment());
        fragments.add(new ServiceNewFragment());
        fragments.add(new playFragment());

        mTitles = new ArrayList<String>();

        mTitles.add("首页");
        mTitles.add("活动");
        mTitles.add("服务");
        mTitles.add("直播");
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        mViewPager.setAdapter(myPagerAdapter);

        // With four fragments the limit is 3, which keeps every page alive while the user switches
        // tabs. The home fragment's web views therefore still exist when the listener reloads
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Creates one tab per adapter page, titled from the adapter. setupTabIcons then fills
        // these tabs with custom views, so it must run after this call.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is set by setupTabIcons, which runs at the end of onCreate,
                // before any user selection can reach this callback.
                View tabView = tab.getCustomView();
                ImageView tabImageView = tabView.findViewById(R.id.iv_icon);
                TextView tabTextView = tabView.findViewById(R.id.iv_tab_name);
                tabTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                //缩放消失动画
                mAnimation = new MyYAnimation();
                tabImageView.startAnimation(mAnimation);

                // When any tab other than home is chosen, the home page's web view is reloaded,
                // but only if its current channel is the SP or CYYX channel.
                if (!"首页".equals(mTitles.get(mTabLayout.getSelectedTabPosition()))) {
                    // The home position is found by looking up its title in mTitles (0 here), not
                    // by a fixed index.
                    HomeNewFragment newFragment = (HomeNewFragment) fragments.get(mTitles.indexOf("首页"));
                    if(newFragment!=null&&SpecialChannelEnum.SP.getCode().equals(newFragment.currentChannelCode)){
                        // The channel's fragment is found at the index of its code in the static
                        // listChannelCode, then used as a position in listFragment. The cast
                        // expects a CyyxFragment at that position.
                        CyyxFragment fragment = (CyyxFragment) newFragment.listFragment.get(HomeNewFragment.listChannelCode.indexOf(SpecialChannelEnum.SP.getCode()));
                        WebView webView = fragment.getMWebView();
                        // The web view can be null if the channel fragment has not created it yet,
                        // so the reload is skipped.
                        if (webView!=null){
                            webView.reload();
                        }
                    }else if(newFragment!=null&&SpecialChannelEnum.CYYX.getCode().equals(newFragment.currentChannelCode)){
                        CyyxFragment fragment = (CyyxFragment) newFragment.listFragment.get(HomeNewFragment.listChannelCode.indexOf(SpecialChannelEnum.CYYX.getCode()));
                        WebView webView = fragment.getMWebView();
                        if (webView!=null){
                            webView.reload();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tabTextView = tabView.findViewById(R.id.iv_tab_name);
                // Returns the title to normal weight and stops the animation started by the last
                // selection, if one exists.
                tabTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                if (mAnimation != null) {
                    mAnimation.cancel();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getTabAt returns the tabs created by setupWithViewPager above, so this call has to come
        // after it.
        setupTabIcons();
    }
    private void initView()
    {
        /**
         * 注册自定义广播
         */
        myReceive = new MyReceive();
        // Both actions are custom strings. The receiver is registered here, at runtime, and stays
        // registered until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.loading_over");
        intentFilter.addAction("android.intent.action.loading");
        registerReceiver(myReceive, intentFilter);
        // The version check starts during onCreate. If the server reports a newer version, the
        // update dialog appears later from the response.
        getVersionInfoFromServer();//获取服务器版本信息
        photoGalleryView = findViewById(R.id.photo_gallery_view);
        flVideoContainer=findViewById(R.id.fl_full_video);
        // The icon's visibility is decided by the robotSwitch request in loadSwitchConfig, which
        // runs on each resume.
        robotIcon = findViewById(R.id.iv_robot);
        robotIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A token equal to the literal text "null" is treated as not logged in. The user
                // goes to the login screen instead of robot search, and the slide-up animation is
                // used only for robot search.
                if ("null".equals(UrlParams.getToken())) {
                    Intent intent = new Intent(MainActivity.this, LoginaActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, RobotSearchActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_enter_anim, 0);
                }
            }
        });

    }
    /**
     * 加载机器人开关
     */
    private void loadSwitchConfig() {
        // Reads the robotSwitch parameter. The icon is shown only when data is present and its
        // value is exactly "Y". A request error, any other value or a parse failure hides it.
        OkHttpUtils.get()
                .addParams("code","robotSwitch")
                .url(Urls.APP_BASE_HOST + Urls.GET_SYS_PARAMETER_BY_CODE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("MainActivity", "onError: "+e.getMessage());
                        // The visibility change is posted to the UI thread with runOnUiThread, so
                        // the view is updated there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                robotIcon.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The catch also covers the case where data is present but
                                // getValue() is null: equals then throws, and the icon is hidden.
                                // For example, value "Y" shows the icon, while "N" or null hides
                                // it.
                                try {
                                    Gson gson = new Gson();
                                    SysParameterGson sysParameterGson = gson.fromJson(response, SysParameterGson.class);
                                    if (sysParameterGson.getData() != null&&sysParameterGson.getData().getValue().equals("Y")) {
                                        robotIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        robotIcon.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    Log.e("MainActivity", "获取机器人开关配置失败 ",e);
                                    robotIcon.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
        // 加载年度报告开关
        OkHttpUtils.get()
                .addParams("code","yearReportSwitch")
                .url(Urls.APP_BASE_HOST + Urls.GET_SYS_PARAMETER_BY_CODE)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("MainActivity", "onError: "+e.getMessage());
                        // On a network error the stored flag becomes "N", so the year-report
                        // feature counts as off until a later successful load.
                        SpUtils.getInstance().setYearReportSwitch("N");
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            Gson gson = new Gson();
                            SysParameterGson sysParameterGson = gson.fromJson(response, SysParameterGson.class);
                            // Any non-null value is stored as received, not only "Y" or "N". A
                            // missing data object or value, or a parse error, stores "N".
                            if (sysParameterGson.getData() != null&&sysParameterGson.getData().getValue()!=null) {
                                SpUtils.getInstance().setYearReportSwitch(sysParameterGson.getData().getValue());
                            } else {
                                SpUtils.getInstance().setYearReportSwitch("N");
                            }
                        }catch (Exception e){
                            Log.e("MainActivity", "获取年度报告开关配置失败 ",e);
                            SpUtils.getInstance().setYearReportSwitch("N");
                        }
                    }
                });
    }

    /**
     * Sends the device id together with the push registration id, so the server can link this
     * device to push delivery. The Gson-serialized JpushBindBean is posted as JSON.
     */
    private void bindRegistId() {
        // A null or empty registration id skips the request.
        if (TextUtils.isEmpty(registId)){
            return;
        }
        String url = Urls.APP_BASE_HOST + Urls.BIND_REGIST_ID;
        MediaType JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        JpushBindBean bindJson = new JpushBindBean();
        bindJson.setDeviceId(UrlParams.getDeviceId());
        bindJson.setRegistId(registId);
        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(bindJson));
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // The call is asynchronous through enqueue. Both success and failure are only logged, and
        // nothing waits on the result.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("bindRegistId","极光绑定失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is closed without being read, which releases the connection. Any
                // response counts as bound here, whatever its status.
                response.body().close();
                Log.e("bindRegistId","极光绑定成功");
            }
        });
    }
    /**
     * Posts the device id and device type as a tourist login. A network failure is ignored, and a
     * reply is only logged when its code is 200.
     */
    private void touristLogin() {
        String url = Urls.APP_BASE_HOST + Urls.TOURIST_LOGIN;
        MediaType JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        TouristLoginBean touristLoginBean = new TouristLoginBean();
        touristLoginBean.setDeviceId(UrlParams.getDeviceId());//获取设备编号
        touristLoginBean.setDeviceType(UrlParams.getDeviceType());
        RequestBody touristLoginBody = RequestBody.create(JSON, gson.toJson(touristLoginBean));
        Request request = new Request.Builder()
                .url(url)
                .post(touristLoginBody)
                .build();
        OkHttpClient touristLoginClient = new OkHttpClient();
        touristLoginClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                // string() reads the whole body and closes it. The JSON is then parsed as
                // FeedBackHuiGson.
                String json = response.body().string();
                FeedBackHuiGson touristLoginHui = gson.fromJson(json, FeedBackHuiGson.class);
                // This checks the code field inside the JSON body, not the HTTP status.
                if (touristLoginHui.getCode() == 200) {
                    Log.e("Tourist","游客登录成功");
                }
            }
        });

    }

    private void setupTabIcons() {
        // Picks the red layout and icons when the main color setting is "R", and the default set
        // otherwise. Positions 0 to 3 are fixed and match the four fragments added in onCreate.
        if ("R".equals(SpUtils.getInstance().getAppMainColor())) {
            mTabLayout.getTabAt(0).setCustomView(getTabViewRed(0));
            mTabLayout.getTabAt(1).setCustomView(getTabViewRed(1));
            mTabLayout.getTabAt(2).setCustomView(getTabViewRed(2));
            mTabLayout.getTabAt(3).setCustomView(getTabViewRed(3));

        } else {
            mTabLayout.getTabAt(0).setCustomView(getTabView(0));
            mTabLayout.getTabAt(1).setCustomView(getTabView(1));
            mTabLayout.getTabAt(2).setCustomView(getTabView(2));
            mTabLayout.getTabAt(3).setCustomView(getTabView(3));
        }
    }

    /**
     * Inflates item_tab, sets the title from mTitles and the icon from tabIcons at the same
     * position. Position 0 starts bold because home is the first selected tab, and later
     * selections change the weight through the tab listener.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = view.findViewById(R.id.iv_tab_name);
        tv.setText(mTitles.get(position));
        if (position == 0) {
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        ImageView img = view.findViewById(R.id.iv_icon);
        img.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * Same as getTabView, but it inflates item_tab_red and takes icons from tabIconsRed.
     */
    public View getTabViewRed(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_red, null);
        TextView tv = view.findViewById(R.id.iv_tab_name);
        tv.setText(mTitles.get(position));
        if (position == 0) {
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        ImageView img = view.findViewById(R.id.iv_icon);
        img.setImageResource(tabIconsRed[position]);
        return view;
    }

    /**
     * 自定义广播
     */
    public class MyReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Two separate checks. Each action matches at most one of them, and any other action
            // leaves isLoading unchanged.
            String action = intent.getAction();
            if ("android.intent.action.loading_over".equals(action)) {//广播接收“Loding完成”消息
                isLoading = false;
            }
            if ("android.intent.action.loading".equals(action)) {//广播接收“Loding”消息
                isLoading = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registerReceiver call in initView.
        super.onDestroy();
        //释放广播Receiver
        unregisterReceiver(myReceive);
        // Clears the app-wide context set in onCreate and onResume, so it does not keep pointing
        // at a destroyed activity.
        MyApp.context = null;
    }
    /**
     * Filled by the version-check response and read by downloadNewVersionFromServer. The download
     * can only start from the dialog, which is shown after this field is set.
     */
    private VersionInfoGson.VersionInfoBean versionInfoBean;

    //从服务器获取版本信息
    private void getVersionInfoFromServer() {
        String url = Urls.APP_BASE_HOST + Urls.VERSION_INFO;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("MainActivity", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        VersionInfoGson versionInfoGson = gson.fromJson(response, VersionInfoGson.class);
                        // Assigned before the code check, so it may hold data even when the code
                        // is not 200.
                        versionInfoBean = versionInfoGson.getData();

                        if (versionInfoGson.getCode() == 200 && versionInfoBean != null) {
                            // Compares the installed version name with the server's. Only a result
                            // of -1 leads to the prompt; any other result does nothing.
                            int typeFlag = CommonUtils.compareVersion(CommonUtils.getVersionName(MainActivity.this), versionInfoBean.getVersionName());
                            // The save directory is set to the download folder under external
                            // storage, and is then stored and used when deleting before a
                            // download.
                            versionInfoBean.setSaveDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download");
                            if (typeFlag == -1) {
                                // The download URL and save path are committed to the "data"
                                // preferences under the keys "url" and "path" before the dialog
                                // appears.
                                SharedPreferences sf = getSharedPreferences("data", MODE_PRIVATE);
                                sf.edit().putString("url", versionInfoBean.getDownloadUrl()).commit();
                                sf.edit().putString("path", versionInfoBean.getSaveDir()).commit();
                                showUpdateDialog();
                            }
                        }
                    }
                });
    }

    /**
     * "Download" starts the download and "Cancel" only closes the dialog. After a cancel, the next
     * check made in onCreate can prompt again.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("检测到新版本");
        builder.setMessage("是否下载更新?");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //从服务器下载新版本
                downloadNewVersionFromServer();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    //从服务器下载新版本
    private void downloadNewVersionFromServer() {
        // Removes whatever exists at the save path, then shows a toast and starts the update
        // service with only this context.
        if (new File(versionInfoBean.getSaveDir()).exists())
            new File(versionInfoBean.getSaveDir()).delete();
        Toast.makeText(MainActivity.this, "开始下载...", Toast.LENGTH_SHORT).show();
        VersionUpdateService.start(MainActivity.this);
    }

    /**
     * Dims the whole activity window through its alpha: 0.5 while the poster is shown and 1 when
     * it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Requests carousel items with useType "2", the device type and id as parameters, and the
     * access token as a header. Only the first item is used, and only if it has a non-empty image
     * URL.
     */
    private void getPoster(){
        String url = Urls.APP_BASE_HOST + Urls.CAROUSEL;
        OkHttpUtils.get()
                .addParams("deviceType",UrlParams.getDeviceType())
                .addParams("deviceId",UrlParams.getDeviceId())
                .addHeader("accessToken",UrlParams.getToken())
                .addParams("useType","2")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("MainActivity", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        BannerGson bannerGson = gson.fromJson(response, BannerGson.class);
                        List<BannerGson.DataBean> list = bannerGson.getData();
                        // A reply whose code is not 200 is ignored. So are an empty list and a
                        // first item without an image.
                        if (bannerGson.getCode() != 200) {
                        } else {
                            if ((list!=null) && (list.size()>0) && (!TextUtils.isEmpty(list.get(0).getImageUrl()))){
                                openPopupWindow(list.get(0));
                            }
                        }
                    }
                });

    }
    /**
     * Shows the poster in a centered popup. A tap on the image opens a target chosen by its
     * targetType, and the cancel icon closes the popup.
     */
    private void openPopupWindow(BannerGson.DataBean dataBean){
        View view = LayoutInflater.from(this).inflate(R.layout.poster_img,null);
        final ImageView poster_img = view.findViewById(R.id.poster_img);
        Glide.with(this).load(dataBean.getImageUrl()).into(poster_img);
        poster_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens a news detail, 2 an activity detail through ActivityUtils with no
                // extra flags, 3 a live page, and 4 a web page using linkUrl and imageAlt. Any
                // other type does nothing.
                String targetId = dataBean.getTargetId();
                int targetType = dataBean.getTargetType();
                switch (targetType){

                    case 1:
                        Intent intent1 = new Intent(MainActivity.this, DetailsActivity.class);
                        // For example, targetId "42" gives NEWS_DETAIL + "?targetId=42", passed as
                        // "details".
                        String con = Urls.NEWS_DETAIL + "?targetId=" + targetId;
                        intent1.putExtra("details",con);
                        intent1.putExtra("message_id",targetId);
                        startActivity(intent1);
                        break;
                    case 2:
                        ActivityUtils.startHDDetailActivity(MainActivity.this,dataBean.getActivityType(),targetId,null);
                        break;
                    case 3:
                        Intent intent3 = new Intent(MainActivity.this,LiveDetailWebActivity.class);
                        intent3.putExtra("id",targetId);
                        startActivity(intent3);
                        break;
                    case 4:
                        String serverweburl = dataBean.getLinkUrl();
                        Intent intent4 = new Intent(MainActivity.this, ServiceWebActivity.class);
                        intent4.putExtra("serverweburl",serverweburl);
                        intent4.putExtra("servername",dataBean.getImageAlt());
                        startActivity(intent4);
                        break;
                }
            }
        });
        // Sized to its content and focusable. The transparent background drawable lets only the
        // poster layout be seen.
        final  PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        // Dims the window before the popup is shown. The dismiss listener below undoes this.
        setBackgroundAlpha(0.5f);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every way of closing the popup, including the cancel icon, runs this listener, so full
        // alpha is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });


        ImageView imageView = view.findViewById(R.id.poster_cancel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 等主布局完成测量后再显示弹窗
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // showAtLocation needs an anchor that has been laid out. The runnable checks
                // R.id.main and reposts itself every detectDelay ms while its width or height is
                // still 0. For example, a first check at width 0 is retried 5 ms later.
                View view = MainActivity.this.findViewById(R.id.main);
                if (view != null&&view.getWidth()>0&&view.getHeight()>0){
                    popupWindow.showAtLocation(view,
                            Gravity.CENTER, 0, 0);
                    // Removes any copies of this runnable still waiting in the queue once the
                    // popup has been shown.
                    mHandler.removeCallbacks(this);
                }else {
                    mHandler.postDelayed(this,detectDelay);
                }
            }
        };
        mHandler.post(runnable);

    }

    /**
     * Acts only when the "openNotification" extra is true and targetId is non-empty. type picks
     * the screen from 1 to 5, and the default 0 or any other value opens nothing.
     */
    private void openNotification(Context context, Intent intent){
        boolean openNotification = intent.getBooleanExtra("openNotification", false);
        if (!openNotification){
            return;
        }
        String targetId = intent.getStringExtra("targetId");
        int type = intent.getIntExtra("type",0);
        String targetTitle = intent.getStringExtra("targetTitle");
        if (TextUtils.isEmpty(targetId)){
            return;
        }
        switch (type){
            case 1:
                Intent intent1 = new Intent(context, DetailsActivity.class);
                String con = Urls.NEWS_DETAIL + "?targetId=" + targetId;
                intent1.putExtra("details",con);
                intent1.putExtra("message_id",targetId);
                // Set because the passed context may not be an activity. The same two flags are
                // used for every notification target below.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, MessageDetailsActivity.class);
                intent2.putExtra("mag_id",targetId);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                break;
            case 3:
                // The activity type comes as a string and is parsed into an int. For example, "3"
                // becomes 3.
                String activityType = intent.getStringExtra("activityType");
                ActivityUtils.startHDDetailActivity(context,Integer.valueOf(activityType),targetId,Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 4:
                Intent intent4 = new Intent(context,LiveDetailWebActivity.class);
                intent4.putExtra("id",targetId);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(context,DetailsActivity.class);
                // Type 5 opens the same detail screen as type 1, but with VIDEO_DETAIL and the SP
                // channel code.
                String con5 = Urls.VIDEO_DETAIL + "?targetId=" + targetId;
                intent5.putExtra("details",con5);
                intent5.putExtra("message_id",targetId);
                intent5.putExtra("channelCode", SpecialChannelEnum.SP.getCode());
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent5);
                break;
        }

    }
    //监听Back键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing this activity. Returning
        // later runs onResume, not onCreate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With false, the task is moved only when this activity is the root of its task. Back
            // is consumed either way.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults){}

    private void initPermission() {
    }

}
