/*
 * Opens a detail web page and builds its address from message_id when no details url is given. It
 * exposes three script objects to the page and reports the visit with the channel code and the
 * current time.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.ActivityUtils;

/**
 * 新闻 / 视频详情
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String messageId = getIntent().getStringExtra("message_id");
        String url = getIntent().getStringExtra("details");
        if (TextUtils.isEmpty(url)) {
            // Example: message_id 123 gives NEWS_DETAIL + "?targetId=123"; a missing id is
            // appended as the text null.
            url = Urls.NEWS_DETAIL + "?targetId=" + messageId;
        }
        WebView webView = initWebView("详情", url);
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.COMMENT_DETAIL), "commentDetail");
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.REPORTER_DETAIL), "reporterDetail");
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.OPEN_VOICE_PLAYER), "voicePlayer");
        // messageId is reported even when an explicit details url was used.
        ActivityUtils.reportEnterNewsDetail(this, messageId, getIntent().getStringExtra("channelCode"), System.currentTimeMillis());
    }
}
