/*
 * Opens the page in hd_web titled hd_name, then reports the visit for hd_id with no channel and
 * the current time.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;

import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.util.ActivityUtils;

/**
 * 活动详情
 */
public class HDDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView(getIntent().getStringExtra("hd_name"), getIntent().getStringExtra("hd_web"));
        ActivityUtils.reportEnterHDDetail(this, getIntent().getStringExtra("hd_id"), null, System.currentTimeMillis());
    }
}
