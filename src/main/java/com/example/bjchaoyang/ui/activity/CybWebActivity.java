/*
 * Shows the pageUrl extra as a web page under the title extra, with nothing beyond the shared
 * set-up.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;

import com.example.bjchaoyang.base.BaseActivity;

/**
 * 日报详情
 */
public class CybWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView(getIntent().getStringExtra("title"), getIntent().getStringExtra("pageUrl"));
    }
}
