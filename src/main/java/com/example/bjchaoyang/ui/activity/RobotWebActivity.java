/*
 * Shows the page whose URL comes in the "pageUrl" extra, titled as the assistant, with the "robot"
 * bridge built without a handler.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.BaseActivity;

/**
 * 智能助手的更多结果页
 */
public class RobotWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = initWebView("智能助手", getIntent().getStringExtra("pageUrl"));
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.ROBOT_PAGE), "robot");
    }
}
