/*
 * Loads the page from the title and url extras in the shared web layout. It then registers three
 * JavaScriptInterface objects, each built around this activity with its own mode constant and
 * exposed to page scripts under its own name.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.BaseActivity;

/**
 * 专题 / 记者 / 海报等频道详情
 */
public class ChannelDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = initWebView(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.VIEW_NEWS_DETAIL), "viewNewsDetail");
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.ZT_DETAIL), "ztDetail");
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.POSTER_SHARE), "posterShare");
    }
}
