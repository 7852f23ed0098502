/*
 * Opens the year report page with the common URL parameters, titled by the "title" extra.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;

import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;

/**
 * 年度报告
 */
public class YearReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView(getIntent().getStringExtra("title"), Urls.YEAR_REPORT + UrlParams.getCommonUrlParamStr(true, true));
    }
}
