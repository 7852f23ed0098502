/*
 * Shows a live page titled 直播 for the id extra: id 42 loads H5_LIVE_DETAIL + "?targetId=42".
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;

import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.Urls;

/**
 * 直播详情
 */
public class LiveDetailWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView("直播", Urls.H5_LIVE_DETAIL + "?targetId=" + getIntent().getStringExtra("id"));
    }
}
