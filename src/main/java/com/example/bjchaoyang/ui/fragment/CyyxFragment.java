/*
 * A fragment whose whole view is a WebView that loads the "url" argument with JavaScript enabled.
 * newInstance stores the URL in the arguments, onCreateView builds the WebView, lets addBridges
 * attach JavaScript interfaces and only then loads the page, and subclasses override addBridges to
 * attach other interfaces.
 */
package com.example.bjchaoyang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.bjchaoyang.JavaScriptInterface;

/**
 * 承载一个 H5 频道页（SP、CYYX）的 WebView
 */
public class CyyxFragment extends Fragment {
    private WebView mWebView;

    public static CyyxFragment newInstance(String url) {
        CyyxFragment fragment = new CyyxFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView rather than handing them to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Bridges are added before loadUrl so page scripts can reach them once the page loads.
        addBridges(mWebView);
        mWebView.loadUrl(getArguments().getString("url"));
        return mWebView;
    }

    protected void addBridges(WebView webView) {
        webView.addJavascriptInterface(new JavaScriptInterface(getActivity(), JavaScriptInterface.VIDEO_NEWS_DETAIL), "videoNewsDetail");
    }

    /**
     * Null until onCreateView has run.
     */
    public WebView getMWebView() {
        return mWebView;
    }
}
