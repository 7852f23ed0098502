package com.example.bjchaoyang.base;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.bjchaoyang.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shared set-up of a web page screen: title bar, WebView with JavaScript on, the page loaded.
     */
    protected WebView initWebView(String title, String url) {
        setContentView(R.layout.activity_web);
        TextView titleView = findViewById(R.id.web_title);
        titleView.setText(title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
