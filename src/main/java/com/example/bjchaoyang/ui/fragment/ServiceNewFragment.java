/*
 * Service tab: a CyyxFragment fixed to WEB_URL_SERVICE whose page gets the "serviceDetail" and
 * "serviceSearch" bridges instead of "videoNewsDetail".
 */
package com.example.bjchaoyang.ui.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.constant.Urls;

/**
 * 服务 tab：便民服务 H5 页
 */
public class ServiceNewFragment extends CyyxFragment {

    /**
     * The URL goes into the arguments here, so the inherited onCreateView finds it without
     * newInstance.
     */
    public ServiceNewFragment() {
        Bundle args = new Bundle();
        args.putString("url", Urls.WEB_URL_SERVICE);
        setArguments(args);
    }

    @Override
    protected void addBridges(WebView webView) {
        webView.addJavascriptInterface(new JavaScriptInterface(getActivity(), JavaScriptInterface.SERVICE_DETAIL), "serviceDetail");
        webView.addJavascriptInterface(new JavaScriptInterface(getActivity(), JavaScriptInterface.SERVICE_SEARCH), "serviceSearch");
    }
}
